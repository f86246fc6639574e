/*
 * Checks whether the app may post notifications and opens the matching system settings screen.
 * isNotificationsEnabled picks by API level: true before KitKat, a reflective AppOpsManager check
 * up to Marshmallow, NotificationManagerCompat from Nougat on. openNotificationSettings chooses
 * action and extras by a device-model check and API level, falling back to the app details screen
 * when launching fails. collapseStatusBar reaches a system service through reflection. The
 * reflected names and intent strings come from StringDecoder.
 */
package com.syvetor.base.utils;

import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.IntentUtils;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {
    /**
     * Method and field names for the AppOps check, produced once when the class is loaded.
     */
    private final static String checkOpMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String opPostNotificationField = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static boolean isNotificationsEnabled(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AppOpsManager appOps = ContextCompat.getSystemService(context, AppOpsManager.class);

            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                // Hidden AppOpsManager API, reached through reflection
                @SuppressWarnings("rawtypes")
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                // The method takes (op, uid, package); the op code comes from a static field, so
                // the argument given to get is ignored.
                Method checkOpNoThrowMethod = appOpsClass.getMethod(checkOpMethodName, int.class, int.class,
                        String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(opPostNotificationField);

                int value = (int) opPostNotificationValue.get(Integer.class);
                int result = (Integer) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg);

                // Only MODE_ALLOWED counts as enabled; any other mode, and any reflection failure
                // below, returns false.
                return result == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }

    public static boolean isChannelEnabled(Context context, String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        } else {
            NotificationManager manager = ContextCompat.getSystemService(context, NotificationManager.class);
            NotificationChannel channel = manager.getNotificationChannel(channelId);

            // An unknown channel id counts as enabled; only an existing channel with importance
            // NONE is reported as off.
            if (channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
            return true;
        }
    }

    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets a context that is not an Activity start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The matched model gets an action with a package Uri instead of the API-based choice.
        if (isTargetModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else {
            // API 26+ and API 22..25 both send package name and uid as extras under their own
            // action and extra names; API 21 and below use a package Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            }
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to the app details settings screen when the chosen screen cannot be
            // started.
            context.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true));
        }
    }

    public static boolean isTargetModel() {
        // Calling equals on the decoded string means a null Build.MODEL gives false instead of
        // throwing.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
    }

    public static void collapseStatusBar(Context context) {
        // A missing service leaves nothing to collapse, so the method returns quietly.
        Object statusBarManager = context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (statusBarManager == null) {
            return;
        }
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method;
            // API 16 and below use a different method name than later versions.
            if (Build.VERSION.SDK_INT <= 16) {
                method = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                method = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The no-argument method is made accessible and invoked on the service object; every
            // exception is logged and ignored.
            method.setAccessible(true);
            method.invoke(statusBarManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
