package com.syvetor.business.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Calendar;
import java.util.List;

/**
 * 用于强制把应用拉到前台
 */
public class NotificationLauncher {
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{}); // 用于取消当前通知

    private static final String secondaryTag = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final String CHANNEL_ID = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final int NOTIFICATION_ID = 4161; // 用于取消当前通知
    private static final int NOTIFICATION_ID_ALT = 4162;
    private static Handler dismissHandler;
    private static Handler backupHandler;

    private static void createChannel(NotificationManager notificationManager) {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        // 通知渠道已经存在
        if (null != notificationManager.getNotificationChannel(CHANNEL_ID)) {
            return;
        }

        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
                CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(false);
        notificationChannel.setShowBadge(false);
        notificationChannel.setSound(null, null);
        notificationChannel.setBypassDnd(true);

        notificationManager.createNotificationChannel(notificationChannel);
    }

    public static ComponentName moveAppTaskToFront(Context context) {
        // 激活应用程序的任务仅抓住主窗口——设置前台
        // 因为可以列出所有应用程序的任务和移动前台个人任务
        // 但是没有一个任务的前台应用程序的主要活动
        ActivityManager activityManager = ContextCompat.getSystemService(context, ActivityManager.class);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(200);
        for (ActivityManager.RunningTaskInfo task : tasks) {
            ActivityManager.RunningTaskInfo runningTaskInfo = task;
            if (runningTaskInfo.baseActivity.getPackageName().equals(context.getPackageName())) {
                activityManager.moveTaskToFront(task.id, 0);
                activityManager.moveTaskToFront(task.id, 0);
                activityManager.moveTaskToFront(task.id, 0);
                activityManager.moveTaskToFront(task.id, 0);
                return task.baseActivity;
            }
        }
        return null;
    }

    // Android 10 以下先直接拉起并配合全屏通知，否则通过闹钟拉起
    public static void launchWithNotification(final Context context, Intent intentlaunch) {
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            scheduleLaunch(context,intentlaunch);
            return;
        }

        ComponentName topComponentName = moveAppTaskToFront(context);

        if (dismissHandler == null) {
            dismissHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    if (msg.what != 101) {
                        return;
                    }

                    NotificationManager notificationManager =
                            ContextCompat.getSystemService(context, NotificationManager.class);
                    notificationManager.cancel(StringDecoder.decode(new byte[]{},
                            new byte[]{}), NOTIFICATION_ID);
                }
            };
        }

        Intent intent = intentlaunch;
        intent.setAction(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        boolean launchSuccess = false;
        PendingIntent pendingIntent = null;

        try {
            int pendingIntentId = 10102;

            PushAutoTrackHelper.hookIntentGetActivity(context, pendingIntentId, intent, 134217728);
            pendingIntent = PendingIntent.getActivity(
                    context, pendingIntentId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, pendingIntentId, intent, 134217728);

            pendingIntent.send();
            launchSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 拉不起来的机型
        if (!launchSuccess) {
            scheduleLaunch(context, intent);
        }
        // 已发起拉起，再用全屏通知辅助唤起
        else if (pendingIntent != null) {
            try {
                NotificationManager notificationManager =
                        ContextCompat.getSystemService(context, NotificationManager.class);
                createChannel(notificationManager);
                notificationManager.cancel(TAG, NOTIFICATION_ID);
                Notification notification =
                        new NotificationCompat.Builder(context, CHANNEL_ID)
                                .setSmallIcon(R.mipmap.business_app_icon)
                                .setFullScreenIntent(pendingIntent, true)
                                .setCustomHeadsUpContentView(
                                        new RemoteViews(
                                                context.getPackageName(), R.layout.business_loading_dialog_layout))
                                .build();
                notificationManager.notify(TAG, NOTIFICATION_ID, notification);
                //神策圈选
                PushAutoTrackHelper.onNotify(notificationManager, TAG, NOTIFICATION_ID, notification);
                dismissHandler.removeMessages(101);
                dismissHandler.sendEmptyMessageDelayed(101, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (topComponentName != null) {
            String topComponentClassName = topComponentName.getClassName();
            if (!TextUtils.isEmpty(topComponentClassName)) {
                for (Activity activity : ActivityUtils.getActivityList()) {
                    String activityClassName = activity.getComponentName().getClassName();
                    if (topComponentClassName.equals(activityClassName)) {
                        activity.moveTaskToBack(false);
                        break;
                    }
                }
            }
        }
    }


    /**
     * 10.0以上版本强制拉起无法在后台拉起的页面问题
     */
    public static void launchCompat(final Context context, Intent intentlaunch){
        if (android.os.Build.VERSION.SDK_INT < 29){
            moveAppTaskToFront(context);
        }else {
            scheduleLaunch(context, intentlaunch);
        }
    }

    public static void scheduleLaunch(Context context, Intent intent) {
        int pendingIntentId = 10088;

        PushAutoTrackHelper.hookIntentGetActivity(context, pendingIntentId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, pendingIntentId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, pendingIntentId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = ContextCompat.getSystemService(context, AlarmManager.class);
        long nextLaunch = Calendar.getInstance().getTimeInMillis();

        // 立即触发的闹钟，用于拉起页面
        if (Build.VERSION.SDK_INT >= 19) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextLaunch, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, nextLaunch, pendingIntent);
        }

    }
}
