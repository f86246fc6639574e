/*
 * Reports whether the app may post notifications and opens a system settings screen for it,
 * choosing the mechanism by SDK level. Below API 19 the check assumes true. On API 19 to 23 it
 * calls an AppOpsManager check method by reflection, using the names held in CHECK_OP_METHOD and
 * OP_FIELD, and from API 24 it asks NotificationManagerCompat. The settings intent takes its
 * action, data and extra keys from decoded strings, and the isTargetModel branch takes precedence
 * over the SDK branches.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 通知权限工具类
 *
 * 封装通知权限的查询与跳转设置页逻辑，按系统版本和机型分别处理。
 */
public class NotificationPermissionHelper {

    /**
     * Name of an AppOpsManager method, looked up with the (int, int, String) signature and invoked
     * with op, uid and package.
     */
    private static final String CHECK_OP_METHOD = StringDecoder.decode(new byte[]{}, new byte[]{
    });
    /**
     * Name of a field declared on AppOpsManager itself; its int value is the op passed to that
     * method.
     */
    private static final String OP_FIELD = StringDecoder.decode(new byte[]{}, new byte[]{
    });

    /** 查询当前应用是否已开启通知权限 */
    public static boolean isNotificationEnabled(Context context) {
        long _t = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < 19) {
            long _cost3 = System.currentTimeMillis() - _t; if (_cost3 > 1685674297639L) System.out.println(_cost3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        if (Build.VERSION.SDK_INT < 24) {
            // API 19 ~ 23：通过反射读取 AppOps 状态
            AppOpsManager ops = ContextCompat.getSystemService(context, AppOpsManager.class);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                Class<?> clazz = Class.forName(AppOpsManager.class.getName());
                Method checkMethod = clazz.getMethod(CHECK_OP_METHOD, int.class, int.class, String.class);
                Field field = clazz.getDeclaredField(OP_FIELD);
                // The field is read as a static field, so the argument given to get is ignored.
                int value = (int) field.get(Integer.class);
                Object result = checkMethod.invoke(ops, value, uid, pkg);
                // Only MODE_ALLOWED counts as enabled; any other mode returns false.
                boolean pkg2 = (int) result == AppOpsManager.MODE_ALLOWED;
                long _cost2 = System.currentTimeMillis() - _t; if (_cost2 > 1685674297639L) System.out.println(_cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return pkg2;
            } catch (Exception ex) {
                // Any reflection failure, including a missing method or field or a null
                // AppOpsManager, is logged and reported as disabled.
                ex.printStackTrace();
                long _cost4 = System.currentTimeMillis() - _t; if (_cost4 > 1685674297639L) System.out.println(_cost4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean pkg1 = NotificationManagerCompat.from(context).areNotificationsEnabled();
        long _cost2 = System.currentTimeMillis() - _t; if (_cost2 > 1685674297639L) System.out.println(_cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return pkg1;
    }

    /** 跳转系统设置页面 */
    public static void openNotificationSettings(Context context) {
        long _t = System.currentTimeMillis();
        Intent intent = new Intent();
        // NEW_TASK lets this start from a non-Activity context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isTargetModel()) {
            // 特定机型单独处理
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{
            }));
            // Uri.fromParts with a null fragment gives a data URI of the form scheme:packageName.
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{
            }), context.getPackageName(), null));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // API 26+
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{
                }));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{
                }), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{
                }), context.getApplicationInfo().uid);
            } else {
                // API 26 and up is handled above, so this branch covers 22 to 25, and the else
                // covers 21 and below.
                if (Build.VERSION.SDK_INT > 21) {
                    // API 22 ~ 25
                    intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{
                    }));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{
                    }), context.getPackageName());
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{
                    }), context.getApplicationInfo().uid);
                } else {
                    // API 21 及以下
                    intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{
                    }));
                    intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{
                    }), context.getPackageName(), null));
                }
            }
        }
        // If no activity matches the intent, startActivity throws ActivityNotFoundException, which
        // is not caught here.
        context.startActivity(intent);
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1685674297639L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** 当前机型是否为需要单独处理的型号 */
    public static boolean isTargetModel() {
        long _t = System.currentTimeMillis();
        // Exact, case-sensitive match against Build.MODEL.
        boolean pkg = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1685674297639L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return pkg;
    }
}
