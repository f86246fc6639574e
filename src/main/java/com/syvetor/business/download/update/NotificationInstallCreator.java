/*
 * Presents an install prompt as a system notification rather than a dialog. show registers a
 * non-exported broadcast receiver for two actions, then posts a notification whose tap and removal
 * each send one of those actions. The first broadcast that arrives unregisters the receiver, calls
 * onPrimaryAction or onSecondaryAction, and cancels the notification by the id saved when it was
 * posted. The receiver, manager and id are instance fields shared between show and the receiver,
 * and each show call replaces them.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import androidx.core.content.ContextCompat;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.SystemInfoUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.InstallPromptCreator;

public class NotificationInstallCreator extends InstallPromptCreator {
    private static final String CHANNEL_NAME;

    static {
        CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
        CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
        ACTION_CLICK = StringDecoder.decode(new byte[]{}, new byte[]{});
        ACTION_DISMISS = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private NotificationManager notificationManager;
    private int notificationId;
    private RequestInstallReceiver receiver;
    private static final String CHANNEL_ID;
    private static final String ACTION_CLICK;
    private static final String ACTION_DISMISS;

    @Override
    public Dialog show(Activity activity) {
        this.receiver = this.new RequestInstallReceiver();
        this.registerReceiver(activity);
        this.showNotification(activity);
        return null;
    }

    private void showNotification(Context activity) {
        this.notificationManager = ContextCompat.getSystemService(activity, NotificationManager.class);
        // Picks the plain or the white small icon depending on SystemInfoUtils.isSpecialRom.
        int iconId = SystemInfoUtils.isSpecialRom() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
        // Vibration, lights and sound are switched off here and again on the channel below.
        // Auto-cancel is off, so removal is left to the receiver or to the flags set after build.
        android.app.Notification.Builder builder = (new android.app.Notification.Builder(activity)).setDefaults(8).setContentTitle(AppUtils2.getAppLabel(activity, activity.getPackageName())).setContentText(StringDecoder.decode(new byte[]{}, new byte[]{})).setSmallIcon(iconId).setWhen(System.currentTimeMillis()).setShowWhen(true).setVibrate(new long[]{0L}).setLights(0, 0, 0).setSound(null).setDeleteIntent(this.createDeleteIntent(activity)).setContentIntent(this.createContentIntent(activity)).setAutoCancel(false);
        // From API 26 a notification must name a channel. Importance 4 is IMPORTANCE_HIGH, and
        // creating a channel whose id already exists does not add a second one.
        if (Build.VERSION.SDK_INT >= 26) {
            String channelId = CHANNEL_ID;
            String channelName = CHANNEL_NAME;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, 4);
            channel.setSound(null, null);
            channel.setVibrationPattern(new long[0]);
            this.notificationManager.createNotificationChannel(channel);
            builder.setChannelId(channelId);
        }

        Notification notification = builder.build();
        // The flags replace what the builder set rather than adding to it. 16 is FLAG_AUTO_CANCEL,
        // and 18 adds FLAG_ONGOING_EVENT (2), so the notification cannot be swiped away on that
        // device type.
        if (SystemInfoUtils.getDeviceType() == 5) {
            notification.flags = 18;
        } else {
            notification.flags = 16;
        }

        // A random id keeps this notification from replacing another one; it is stored so the
        // receiver can cancel it.
        this.notificationId = Math.abs(UUID.randomUUID().hashCode());
        NotificationManager manager = this.notificationManager;
        manager.notify(this.notificationId, notification);
        PushAutoTrackHelper.onNotify(manager, this.notificationId, notification);
    }

    private PendingIntent createDeleteIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_DISMISS);
        // 268435456 is FLAG_CANCEL_CURRENT, so an earlier PendingIntent for the same action is
        // cancelled. Both intents share request code 100 but have different actions, so they stay
        // distinct.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, 268435456 | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent, 268435456 | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 100, intent, 268435456 | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    private PendingIntent createContentIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_CLICK);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, 268435456 | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent, 268435456 | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 100, intent, 268435456 | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    private void registerReceiver(Context activity) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CLICK);
        filter.addAction(ACTION_DISMISS);
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, which is where both
        // PendingIntents come from.
        androidx.core.content.ContextCompat.registerReceiver(activity, this.receiver, filter, androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void unregisterReceiver(Context activity) {
        activity.unregisterReceiver(this.receiver);
    }

    public class RequestInstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // The receiver removes itself before acting, so only the first tap or removal is
            // handled.
            NotificationInstallCreator.this.unregisterReceiver(context);
            // An action equal to the decoded string leads to onPrimaryAction; every other action
            // leads to onSecondaryAction.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                NotificationInstallCreator.this.onPrimaryAction();
            } else {
                NotificationInstallCreator.this.onSecondaryAction();
            }

            NotificationInstallCreator.this.notificationManager.cancel(NotificationInstallCreator.this.notificationId);
        }
    }
}
