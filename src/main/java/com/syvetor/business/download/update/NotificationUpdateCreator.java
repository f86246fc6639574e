/*
 * Shows an update prompt as a notification built with NotificationCompat and routes its tap or
 * dismissal back to UpdatePromptCreator's primary and secondary actions. show registers a receiver
 * for two actions, then posts a notification carrying broadcast PendingIntents for them. The
 * receiver handles one broadcast, unregisters itself and cancels the notification by its stored
 * id.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.UpdatePromptCreator;
import unnamed.UpdateTask;

public class NotificationUpdateCreator extends UpdatePromptCreator {
    private RequestUpdateReceiver receiver;
    /**
     * Read by the inner receiver when it cancels the notification.
     */
    NotificationManager notificationManager;
    int notificationId;
    private UpdateTask task;
    private static final String ACTION_CLICK;
    private static final String ACTION_DISMISS;

    @Override
    public Dialog show(Activity activity) {
        this.receiver = this.new RequestUpdateReceiver();
        this.registerReceiver(activity);
        this.showNotification(activity);

        this.task = this.task;
        return null;
    }

    private void showNotification(Context activity) {
        this.notificationManager = ContextCompat.getSystemService(activity, NotificationManager.class);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity);
        // Auto-cancel removes the notification on tap. The delete intent fires when the user
        // clears it.
        builder.setAutoCancel(true).setSmallIcon(R.mipmap.business_app_icon).setContentTitle(StringDecoder.decode(new byte[]{}, new byte[]{})).setContentText(StringDecoder.decode(new byte[]{}, new byte[]{})).setDeleteIntent(this.createDeleteIntent(activity)).setContentIntent(this.createContentIntent(activity));
        Notification notification = builder.build();
        // A random id keeps this notification from replacing another; it is stored for the
        // receiver's cancel call.
        this.notificationId = Math.abs(UUID.randomUUID().hashCode());
        NotificationManager manager = this.notificationManager;
        manager.notify(this.notificationId, notification);
        PushAutoTrackHelper.onNotify(manager, this.notificationId, notification);
    }

    private PendingIntent createDeleteIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_DISMISS);
        // 268435456 is FLAG_CANCEL_CURRENT, which replaces any earlier PendingIntent for this
        // action. Request code 100 is shared with the content intent, whose different action keeps
        // the two apart.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, 268435456);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent, 268435456);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 100, intent, 268435456);
        return pendingIntent;
    }

    private PendingIntent createContentIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_CLICK);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, 268435456);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent, 268435456);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 100, intent, 268435456);
        return pendingIntent;
    }

    private void registerReceiver(Context activity) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CLICK);
        filter.addAction(ACTION_DISMISS);
        activity.registerReceiver(this.receiver, filter);
    }

    private void unregisterReceiver(Context activity) {
        activity.unregisterReceiver(this.receiver);
    }

    public class RequestUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregistering first means only the first broadcast is acted on.
            NotificationUpdateCreator.this.unregisterReceiver(context);
            // Matching the decoded string runs onPrimaryAction; any other action runs
            // onSecondaryAction.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                NotificationUpdateCreator.this.onPrimaryAction();
            } else {
                NotificationUpdateCreator.this.onSecondaryAction();
            }

            // Removes the notification in both branches, since auto-cancel only covers a tap.
            NotificationUpdateCreator.this.notificationManager.cancel(NotificationUpdateCreator.this.notificationId);
        }
    }

    static {
        // Static initialisers run in source order when the class loads, so both actions are set
        // before any instance uses them, even though this block sits at the end.
        ACTION_CLICK = StringDecoder.decode(new byte[]{}, new byte[]{});
        ACTION_DISMISS = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
