/*
 * Builds a download listener that mirrors download progress in a system notification.
 * createListener gives each download its own ProgressNotification, whose constructor posts the
 * notification at once. onStart and onProgress re-post the same builder under the same random id,
 * and onSuccess or onFailure remove it. Only success reaches the finish callback of the inherited
 * config. createKey pairs the two tag constants into a ChannelInfo.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.SystemInfoUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

import unnamed.ChannelInfo;
import unnamed.DownloadListenerFactory;
import unnamed.DownloadProgressListener;
import unnamed.DownloadTask;

public class UpdateNotificationFactory extends DownloadListenerFactory {

    public static final String TAG_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns a new ChannelInfo built from TAG_NAME and TAG_ID, in that order.
     */
    public static ChannelInfo createKey(){
        return new ChannelInfo(TAG_NAME, TAG_ID);
    }

    @Override
    public DownloadProgressListener createListener(DownloadTask request, Activity activity) {
        return new ProgressNotification(activity);
    }

    /**
     * Inner rather than static, so onSuccess can reach the enclosing factory's config. The builder
     * is kept and rebuilt on every update, so each post carries the title, icon and channel set
     * once in the constructor.
     */
    private class ProgressNotification implements DownloadProgressListener {

        NotificationManager notificationManager;
        Notification.Builder builder;
        int progress;
        int notificationId;

        ProgressNotification(Activity activity) {
            notificationManager = ContextCompat.getSystemService(activity, NotificationManager.class);
            // The icon variant depends on whether SystemInfoUtils reports a special ROM.
            int smallIcon = SystemInfoUtils.isSpecialRom() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
            builder = new Notification.Builder(activity)
                    .setDefaults(8)
                    .setContentTitle(AppUtils2.getAppLabel(activity, activity.getPackageName()))
                    .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(smallIcon)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setVibrate(new long[]{0})
                    .setLights(0, 0, 0)
                    .setSound(null)
                    .setAutoCancel(false);
            // Notification channels exist only from Android O. The channel is created with no
            // sound and an empty vibration pattern before the builder gets a channel id, so
            // updates stay silent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_HIGH);
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[0]);
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Notification notification = builder.build();
            // Assigning flags replaces whatever build() set. On device type 5 the ongoing flag is
            // added, which keeps the user from swiping the notification away during the download.
            if (SystemInfoUtils.getDeviceType() == 5){
                notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
            } else {
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            }
            // A random id per listener lets concurrent downloads keep separate notifications, and
            // abs drops the sign of the hash.
            notificationId = Math.abs(UUID.randomUUID().hashCode());
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onStart() {
            // Re-posts the builder's current state under the id already shown, so the notification
            // is replaced rather than added.
            Notification notification = builder.build();
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onSuccess(File file) {
            // Removes the notification, then passes the current top activity to the finish
            // callback, not the activity given at creation.
            notificationManager.cancel(notificationId);
            UpdateNotificationFactory.this.config.getFinishCallback().onFinish(ActivityUtils.getTopActivity());
        }

        @Override
        public void onProgress(long currentOffset, long total) {
            // Computes the percentage in float and truncates it. For example, 512 of 2048 bytes
            // gives 0.25 * 100 = 25. This local shadows the field.
            int progress = (int) ((1.0f) * currentOffset / total * 100l);
            // Posts only when the percentage rises, so a fast download causes about a hundred
            // notification updates rather than one per chunk.
            if (this.progress < progress) {
                this.progress = progress;
                builder.setProgress(100, progress, false);
                Notification notification = builder.build();
                notificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
            }
        }

        @Override
        public void onFailure(Throwable e) {
            // Only removes the notification; the finish callback is not called on failure.
            notificationManager.cancel(notificationId);
        }
    }

}
