/*
 * Static helpers that take a Context and wrap PackageManager, ActivityManager and
 * NotificationManager calls. They check whether a package is installed, read its version, icon and
 * label, launch apps or activities, and inspect or reorder running tasks. Most helpers catch
 * exceptions and fall back to false, null, 0 or an empty string instead of throwing; the task and
 * process helpers do not. showNotification is the only method that starts a thread: it posts a
 * high-priority notification under a fixed tag and id and cancels it two seconds later.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import cn.syvetor.company.base.R;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;


/**
 * 跟app操作相关的工具类(依赖context)
 *
 */

public class AppUtils2 {

    /**
     * 判断app是否已安装
     *
     * @return true，已安装；false，未安装
     */
    public static boolean isAppInstalled(Context context, String packagename) {
        // A null context or empty name returns false at once; otherwise any lookup exception, such
        // as the one for an absent package, leaves info null, which also reports false.
        if (context == null || TextUtils.isEmpty(packagename)) {
            return false;
        }
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (Exception e) {
        }
        if (info == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 根据包名去启动应用
     *
     * @return true启动应用成功，false启动应器用失败
     */
    public static boolean launchApp(Context context, String pkg) {
        boolean ret = true;
        try {
            // Any exception from the lookup or from starting the activity, including a null
            // context, is printed and reported as false.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }

        return ret;
    }

    /**
     * 启动某个activity
     *
     * @return 是否启动成功
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added only then, and it is added to the caller's own intent object.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void showNotification(int icon, final Context context, String title, String intro) {
        try {
            final NotificationManager notificationManager = ContextCompat.getSystemService(context, NotificationManager.class);
            // From Android O a notification needs a channel. Its id is the package name, matching
            // the id given to the builder below, and creating it again on each call just updates
            // the existing channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(context.getPackageName(),
                        context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
            }
            Notification createNotification = new NotificationCompat.Builder(context, context.getPackageName())
                    .setSmallIcon(icon)
                    .setContentTitle(title)
                    .setContentText(intro)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();
            // The app-name tag and the fixed id 65670 identify this notification, so each call
            // replaces the previous one, and the delayed cancel must use the same pair.
            String tag = context.getString(R.string.app_name);
            int id = 65670;
            notificationManager.notify(tag, id, createNotification);
            // The posted notification is also reported to PushAutoTrackHelper.onNotify with the
            // same manager, tag, id and notification object.
            PushAutoTrackHelper.onNotify(notificationManager, tag, id, createNotification);
            // A background thread waits 2000 ms and then cancels by tag and id, so the
            // notification shows for about two seconds; an interrupt only ends the wait early and
            // the cancel still runs.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    notificationManager.cancel(context.getString(R.string.app_name), 65670);
                }
            }).start();
        } catch (Exception e) {
        }
    }

    public static int getVersionCode(Context context, String packagename) {
        // Stays 0 when the package is not found or the lookup fails.
        int versioncode = 0;
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(packagename, 0);
            versioncode = pinfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versioncode;
    }

    public static String getVersionName(Context context, String packagename) {
        // Stays an empty string when the lookup throws.
        String versionname = "";
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(packagename, 0);
            versionname = pinfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionname;
    }

    public static String getProcessName(Context context) {
        // Delegates to unnamed.AppUtils2, a different class with the same simple name, which is
        // why the reference is fully qualified.
        return unnamed.AppUtils2.getProcessName(context);
    }

    /**
     * 获取app图标drawable
     * @param packageName 包名
     * @return drawable
     */
    public static Drawable getAppIcon(Context context, String packageName){
        // A null context or empty name returns null, and an unknown package makes
        // getApplicationInfo throw, which the catch also turns into null.
        if (context == null || TextUtils.isEmpty(packageName)){
            return null;
        }

        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            return applicationInfo.loadIcon(packageManager);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * app名
     * @param packageName 包名
     * @return app名
     */
    public static String getAppLabel(Context context, String packageName){
        // Unlike getAppIcon there is no check up front: a null context or unknown package throws
        // inside the try and yields null.
        ApplicationInfo applicationInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            return applicationInfo.loadLabel(packageManager).toString();
        } catch (Exception e) {
        }
        return null;
    }

    public static String getTopActivityName(Context context) {
        ActivityManager am = ContextCompat.getSystemService(context, ActivityManager.class);
        // Only the first 10 tasks are examined, and the first task whose top or base activity
        // belongs to this app is chosen. If none matches, count stays 0 and the top activity of
        // the first task is returned, even if it belongs to another package.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(10);
        String pkgName = context.getPackageName();
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            int count = 0;
            int size = runningTaskInfos.size();
            for (int i = 0; i < size; i++) {
                ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(i);
                if (runningTaskInfo.topActivity.getPackageName().equals(pkgName) || runningTaskInfo.baseActivity.getPackageName().equals(pkgName)) {
                    count = i;
                    break;
                }
            }
            return runningTaskInfos.get(count).topActivity.getClassName();
        } else {
            return null;
        }
    }

    public static boolean isAppRunning(Context context) {
        ActivityManager am = ContextCompat.getSystemService(context, ActivityManager.class);
        // Scans up to 50 tasks and matches only the package of the top activity, unlike
        // getTopActivityName, which also checks the base activity.
        for (ActivityManager.RunningTaskInfo runningTaskInfo : am.getRunningTasks(50)) {
            if (runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())) {//找到进程所在的Task即可.
                return true;
            }
        }
        return false;
    }

    public static void bringAppToFront(Context context) {
        ActivityManager am = ContextCompat.getSystemService(context, ActivityManager.class);
        for (ActivityManager.RunningTaskInfo runningTaskInfo : am.getRunningTasks(50)) {
            if (runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())) {//找到进程所在的Task即可.
                // The first matching task is moved to the front with no flags; when no task
                // matches, the method returns without doing anything.
                am.moveTaskToFront(runningTaskInfo.id, 0);
                return;
            }
        }
    }

    /**
     * 是否运行在前台
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = ContextCompat.getSystemService(context, ActivityManager.class);
        // Only a process at IMPORTANCE_FOREGROUND whose name equals the application's processName
        // counts, so other processes of the app never make this true.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcess.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断apk文件是否有效
     */
    public static Boolean isArchiveValid(Context context, String apkPath){
        // The archive is valid only when getPackageArchiveInfo parses it and yields a non-empty
        // package name; a null result or any exception leaves pageName empty and returns false.
        Boolean isValid = false;
        String pageName = "";
        try{
            PackageManager pkgManager = context.getPackageManager();
            PackageInfo packageInfo = pkgManager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if(packageInfo != null)
                pageName = packageInfo.applicationInfo.packageName;
        }catch (Exception ignored){
        }
        if(!TextUtils.isEmpty(pageName))
            isValid = true;
        return isValid;
    }
}
