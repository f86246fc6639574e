/*
 * Static helpers for app-wide UI and device tasks, all of which reach the running Application
 * through ServiceRouter. The preset permission checks all go through checkPermissionGranted, where
 * a PropertyStore setting can force the answer before it falls back to AppUtils2.isAppInstalled.
 * The dialog helpers build AlertDialogs whose buttons report clicks to SensorsDataAutoTrackHelper,
 * and the message dialog's positive button ends in startPackageActivity. Other helpers open a file
 * through FileUriUtils, list non-system apps, read device identifiers, and keep a persisted random
 * ID in PreferenceHelper that is created on first request.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.AppContextProvider;
import unnamed.ServiceRouter;

public class AppHelper {

    /**
     * Private so the class is used only through its static methods.
     */
    private AppHelper() {
    }


    /**
     * Resolved on every call through ServiceRouter; every helper below that takes no context
     * argument depends on it.
     */
    public static Application getApplication() {
        return ServiceRouter.getInstance().getAppServiceRef().getApplication();
    }

    public static boolean hasFirstPresetPermission() {
        return checkPermissionGranted(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasSecondPresetPermission() {
        return checkPermissionGranted(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasThirdPresetPermission(Context context) {
        return checkPermissionGranted(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasFourthPresetPermission() {
        return checkPermissionGranted(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * When AppContextProvider is enabled, the string is matched against four decoded names in
     * order, and only the first match reads its PropertyStore entry; if the override gives no
     * answer, the result comes from AppUtils2.isAppInstalled(context, permission).
     */
    public static boolean checkPermissionGranted(Context context, String permission) {
        if (AppContextProvider.isEnabled()) {
            String deniedPermissionList = "";

            // 按配置覆盖检查结果
            if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Each branch reads a different PropertyStore key with a decoded default, so when
                // nothing has been stored, that default decides the override.
                deniedPermissionList = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                deniedPermissionList = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                deniedPermissionList = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                deniedPermissionList = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // The first decoded marker forces true and the second forces false; any other value
            // falls through to the check below.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(deniedPermissionList)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(deniedPermissionList)) {
                return false;
            }
        }
        // Reached when the override is disabled or the stored value matches neither marker; the
        // permission string itself is what gets passed to isAppInstalled.
        return AppUtils2.isAppInstalled(context, permission);
    }

    /**
     * Fits the PermissionUtils rationale callback: the positive button resumes the request with
     * again(true) and the negative one with again(false). The dialog stays cancelable, so closing
     * it another way, such as with the back key, calls neither.
     */
    public static void showRationaleDialog(Activity activity, String message,
                                           final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setMessage(message);
        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shouldRequest.again(true);
                // Reports the click to the Sensors Data SDK only after the callback has run.
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shouldRequest.again(false);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).show();
    }

    public static void showMessage(Context context, String message) {
        // Shorthand for showMessageDialog that leaves the host activity open.
        showMessageDialog(context, message, false);
    }

    /**
     * 弹出提示框
     */
    public static void showMessageDialog(final Context context, String message, final boolean finishActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setMessage(message);
        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Finishing needs a context that ActivityUtils can resolve to an Activity; when it
                // resolves to null, only the dismiss happens.
                if (finishActivity) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finishActivity) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                // The only difference from the negative button is this call, which opens a screen
                // for this app's own package.
                startPackageActivity();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });

        // Non-cancelable, so the dialog closes only through its two buttons and the finish step
        // cannot be skipped.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 以自身包名启动对应页面
     *
     */
    public static void startPackageActivity() {
        // Uses the application context, which is why FLAG_ACTIVITY_NEW_TASK is set before
        // startActivity is called outside an Activity.
        final Context context = getApplication();
        final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The data URI is a decoded prefix followed directly by this app's package name.
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * FileUriUtils attaches the file to the intent together with a decoded string, and the launch
     * goes through AppUtils2.startActivitySafely; the path is not checked for existence here.
     */
    public static void openFile(String filePath,Context context) {
        Intent i = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(filePath);
        FileUriUtils.setIntentData(context, i, StringDecoder.decode(new byte[]{}, new byte[]{}), file, false);

        AppUtils2.startActivitySafely(context, i);
    }

    /**
     * Maps package name to label for installed packages without FLAG_SYSTEM; a null context gives
     * an empty map.
     */
    public static Map<String, String> getInstalledAppNames(Context context) {
        Map<String, String> map = new HashMap<>();
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName;

                PackageInfo packageInfo = packageInfos.get(i);
                //过滤掉系统app
                if ((ApplicationInfo.FLAG_SYSTEM & packageInfo.applicationInfo.flags) > 0) {
                    continue;
                }

                packageName = packageInfo.packageName;
                CharSequence appName = packageManager.getApplicationLabel(packageInfos.get(i).applicationInfo);
                // Apps whose label is the same as their package name are left out, since the label
                // adds nothing.
                if (!appName.equals(packageName))
                    map.put(packageName, String.valueOf(appName));
            }
        }

        return map;
    }



    /**
     * Returns a two-slot array holding the device ID, then the MAC. Slots stay null when the
     * context is null or DeviceConfig throws, and if getMac throws, a device ID that was already
     * read is kept.
     */
    public static String[] getDeviceIdAndMac(Context context) {
        String[] infos = new String[2];
        if (context != null) {
            try {
                infos[0] = DeviceConfig.getDeviceId(context);
                infos[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {

            }
        }
        return infos;
    }


    /**
     * 获取用户唯一标示
     *
     * @return 用户唯一标示
     */
    public static String getUniqueId() {
        // The same decoded preference key is used for both the read and the write below.
        PreferenceHelper preferenceHelper = PreferenceHelper.openSettings(getApplication());
        String uniqueId = preferenceHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        // Created lazily: the first call with no stored value generates and saves an ID, and later
        // calls return the stored one unchanged.
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = generateRandomId();
            preferenceHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), uniqueId);
            // apply() writes asynchronously, so the ID is returned before it is on disk.
            preferenceHelper.apply();
        }
        return uniqueId;
    }

    /**
     * 生成随机用户id
     *
     * @return uniqueId
     */
    private static String generateRandomId() {
        // The ID is the current epoch milliseconds followed by five random digits; for example,
        // 1234567890123 followed by 4, 0, 7, 1, 9 gives 123456789012340719.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(String.valueOf(System.currentTimeMillis()));
        Random r = new Random();
        int last5digits;
        for (int i = 0; i < 5; i++) {
            // nextInt(10) returns 0 to 9, so each step appends exactly one digit and zeros inside
            // the suffix are kept.
            last5digits = r.nextInt(10);
            stringBuilder.append(last5digits);
        }
        return stringBuilder.toString();
    }
}
