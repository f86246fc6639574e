/*
 * Wraps Android PackageManager, ActivityManager, Environment and Intent calls into static helpers
 * that look up installed packages, version data, labels and icons, find the current process name,
 * and start activities such as settings screens, other apps' launchers and the APK installer. Most
 * lookups turn a thrown exception or a null argument into a fallback value (false, 0, "" or null)
 * rather than passing it on, though a few start calls let exceptions through. Intent actions, URI
 * prefixes and other literals come from StringDecoder.decode. The only shared state is a static
 * cache for the app's first install time. Every method reads System.currentTimeMillis at entry and
 * exit and prints the difference only when it exceeds a fixed constant.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members, so no instance is needed and calls can come in any order; the cached
 * install time is the one value that carries over between calls.
 */
public class AppUtils2 {

    /**
     * Zero means "not loaded yet"; getFirstInstallTime sets it only after a lookup succeeds, so a
     * failed lookup leaves it at zero and the next call tries again.
     */
    private static long firstInstallTime = 0L;

    /**
     * Builds an intent from a decoded action and a decoded URI and only asks PackageManager
     * whether some activity would handle it; nothing is started, so this is a check before a call
     * like openUri.
     */
    public static boolean isViewIntentResolvable(Context context) {
        long start = System.currentTimeMillis();
        Uri viewUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent viewIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), viewUri);
        // resolveActivity returns null when no installed activity matches the action and data,
        // which gives false here.
        boolean isViewIntentResolvable = viewIntent.resolveActivity(context.getPackageManager()) != null;
        long end = System.currentTimeMillis();
        // The elapsed time is printed with a decoded suffix only when it exceeds this constant;
        // every method ends with the same check before each of its returns.
        if (end - start > 1685674297899L) {
            System.out.println(
                    String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
        return isViewIntentResolvable;
    }

    /**
     * A null context or package name gives false without touching PackageManager.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        long start = System.currentTimeMillis();
        if (context != null && packageName != null) {
            PackageInfo info = null;
            try {
                // getPackageInfo throws for a package that isn't installed; the empty catch leaves
                // info null, so "not installed" and "lookup failed" both come out as false.
                info = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Exception ignored) {
            }

            boolean _isPackageInstalled = info != null;
            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return _isPackageInstalled;
        } else {
            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return false;
        }
    }

    /**
     * Returns true only when startActivity returned without throwing; a null string gives false at
     * once, and a start failure, such as no activity handling the URI, is printed and gives false.
     */
    public static boolean openUri(Context context, String uriString) {
        long start = System.currentTimeMillis();
        boolean uriOpened = false;
        if (uriString == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return false;
        } else {
            Uri uri = Uri.parse(uriString);
            if (uri != null) {
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK; without it, starting from a context
                // that is not an Activity, such as the application context, throws, and this
                // method would then report false.
                intent.setFlags(268435456);

                try {
                    context.startActivity(intent);
                    uriOpened = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return uriOpened;
        }
    }

    /**
     * Returns 0 when the package is missing or any other exception is thrown, so callers can't
     * tell a real versionCode of 0 from a failed lookup.
     */
    public static int getVersionCode(Context context, String packageName) {
        long start = System.currentTimeMillis();
        int version = 0;

        try {
            version = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long end = System.currentTimeMillis();
        if (end - start > 1685674297899L) {
            System.out.println(
                    String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        return version;
    }

    /**
     * Falls back to "" when the lookup throws; the value otherwise comes unchanged from
     * PackageInfo.
     */
    public static String getVersionName(Context context, String packageName) {
        long start = System.currentTimeMillis();

        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }

        long end = System.currentTimeMillis();
        if (end - start > 1685674297899L) {
            System.out.println(
                    String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        return versionName;
    }

    /**
     * Turns any exception from startActivity into a false result. The caller must set the intent's
     * flags itself, for example FLAG_ACTIVITY_NEW_TASK when the context is not an Activity;
     * openAppSettings, openSettings and installApk all rely on this method.
     */
    public static boolean startIntentSafely(Context context, Intent intent) {
        long start = System.currentTimeMillis();

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return false;
        }

        long end = System.currentTimeMillis();
        if (end - start > 1685674297899L) {
            System.out.println(
                    String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        return true;
    }

    /**
     * Tries up to four sources in order and returns from the first that gives an answer:
     * Application.getProcessName on API 28 and later, a file whose path includes this process's
     * pid, the ActivityManager list of running processes, and finally getProcessNameReflect. An
     * empty name from either of the first two moves on to the next source.
     */
    public static String getProcessName(Context context) {
        long start = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                long end = System.currentTimeMillis();
                if (end - start > 1685674297899L) {
                    System.out.println(
                            String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                }

                return processName;
            }
        }

        // Falls back to a file keyed by the pid, then to ActivityManager, then to reflection.
        readFromFile:
        {
            // Leaving this labeled block with break skips its return and goes on to the
            // ActivityManager lookup below it.
            String processName;
            try {
                String pathPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
                int pid = android.os.Process.myPid();
                String pathSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                // The path is the decoded prefix, the pid as decimal digits and the decoded suffix
                // joined with no separator, so for pid 1234 it is prefix + "1234" + suffix.
                BufferedReader localBufferedReader = new BufferedReader(new FileReader(new File(pathPrefix + pid + pathSuffix)));
                // Only the first line is read and trimmed; an empty file makes readLine return
                // null, and the NullPointerException from trim lands in the catch and falls
                // through to the next source.
                processName = localBufferedReader.readLine().trim();
                localBufferedReader.close();
                if (TextUtils.isEmpty(processName)) {
                    break readFromFile;
                }
            } catch (Exception e) {
                e.printStackTrace();
                break readFromFile;
            }

            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return processName;
        }

        // The pid is read again because the pid from the file step is local to its try block.
        int pid = android.os.Process.myPid();
        ActivityManager am = ContextCompat.getSystemService(context, ActivityManager.class);
        List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
        // A null process list goes to reflection, but a non-null list with no entry for this pid
        // returns null at once without trying reflection.
        if (procList != null) {
            for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
                if (procInfo.pid == pid) {
                    String processName = procInfo.processName;
                    long end = System.currentTimeMillis();
                    if (end - start > 1685674297899L) {
                        System.out.println(
                                String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                    }

                    return processName;
                }
            }

            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return null;
        } else {
            String processName = getProcessNameReflect();
            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return processName;
        }
    }

    /**
     * Loads a class named by a decoded string without running its static initializer (the false
     * argument), finds a declared no-argument method by decoded name, and calls it with a null
     * receiver, so the method must be static.
     */
    public static String getProcessNameReflect() {
        long start = System.currentTimeMillis();
        String processName = null;

        try {
            Class clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getDeclaredMethod can return non-public methods, and without setAccessible a call to
            // one of them would throw IllegalAccessException.
            method.setAccessible(true);
            // A non-String result, a null result or any Throwable, including a missing class or
            // method, leaves processName null.
            Object arguments = method.invoke((Object)null);
            if (arguments instanceof String) {
                processName = (String)arguments;
            }
        } catch (Throwable ignored) {
        }

        long end = System.currentTimeMillis();
        if (end - start > 1685674297899L) {
            System.out.println(
                    String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        return processName;
    }

    /**
     * Returns the external storage directory path only when the current state equals the decoded
     * value, ignoring case; in every other state it returns null, so the "" starting value is
     * never returned.
     */
    public static String getExternalStoragePath() {
        long start = System.currentTimeMillis();
        String externalStoragePath = "";
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            externalStoragePath = Environment.getExternalStorageDirectory().toString();
            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return externalStoragePath;
        } else {
            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return null;
        }
    }

    /**
     * Tries two URIs with the same decoded action: the first decoded prefix followed by pkg, then,
     * if no activity resolves it, the second prefix followed by pkg. pkg is appended directly, so
     * for pkg "a.b" the data is prefix + "a.b" and each prefix must carry its own separator. If
     * neither URI resolves, nothing starts and the caller is not told.
     */
    public static void openAppSettings(Context context, String pkg) {
        long start = System.currentTimeMillis();
        Uri packageURI = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + pkg);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(packageURI);
        // FLAG_ACTIVITY_NEW_TASK lets this work from a non-Activity context, and startIntentSafely
        // adds no flags of its own.
        intent.setFlags(268435456);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startIntentSafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + pkg));
            intent.setFlags(268435456);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startIntentSafely(context, intent);
            }
        }

        long end = System.currentTimeMillis();
        if (end - start > 1685674297899L) {
            System.out.println(
                    String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

    }

    /**
     * Repeats the two-URI fallback of openAppSettings with the caller's own package name; a change
     * to one method's prefixes or action probably needs the same change in the other.
     */
    public static void openOwnAppSettings(Context context) {
        long start = System.currentTimeMillis();
        String pkg = context.getPackageName();
        Uri packageURI = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + pkg);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(packageURI);
        intent.setFlags(268435456);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startIntentSafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + pkg));
            intent.setFlags(268435456);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startIntentSafely(context, intent);
            }
        }

        long end = System.currentTimeMillis();
        if (end - start > 1685674297899L) {
            System.out.println(
                    String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

    }

    /**
     * Starts the intent from getLaunchIntentForPackage without checking it; if the package has no
     * launch activity or the start throws, the exception is printed and the result is false.
     */
    public static boolean launchApp(Context context, String packageName) {
        long start = System.currentTimeMillis();
        boolean isSucceedLaunch = false;

        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            isSucceedLaunch = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long end = System.currentTimeMillis();
        if (end - start > 1685674297899L) {
            System.out.println(
                    String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        return isSucceedLaunch;
    }

    /**
     * Builds an explicit intent that holds only the component and reports whether
     * queryIntentActivities finds at least one match. Null arguments, a null or empty result list,
     * and any exception all give false.
     */
    public static boolean isComponentResolvable(Context context, ComponentName component) {
        long start = System.currentTimeMillis();
        if (context != null && component != null) {
            query:
            {
                try {
                    PackageManager packageManager = context.getPackageManager();
                    Intent intent = new Intent();
                    intent.setComponent(component);
                    List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
                    if (resolveInfos == null || resolveInfos.isEmpty()) {
                        // break leaves the labeled block, skipping its "return true" and reaching
                        // the false return after it.
                        break query;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break query;
                }

                long end = System.currentTimeMillis();
                if (end - start > 1685674297899L) {
                    System.out.println(
                            String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                }

                return true;
            }

            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return false;
        } else {
            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return false;
        }
    }

    /**
     * Loads the app icon through ApplicationInfo.loadIcon. On success, break skips the null return
     * inside the block; an exception or an OutOfMemoryError from decoding the drawable ends in
     * null, with the error not printed.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        long start = System.currentTimeMillis();
        if (context != null && packageName != null) {
            Drawable appIcon;
            lookup:
            {
                try {
                    PackageManager pm = context.getPackageManager();
                    ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                    appIcon = info.loadIcon(pm);
                    break lookup;
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                }

                long end = System.currentTimeMillis();
                if (end - start > 1685674297899L) {
                    System.out.println(
                            String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                }

                return null;
            }

            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return appIcon;
        } else {
            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return null;
        }
    }

    /**
     * Same labeled-block pattern as getAppIcon, but the icon comes from the activity named by the
     * component; an unknown component throws, which ends in null.
     */
    public static Drawable getActivityIcon2(Context context, ComponentName component) {
        long start = System.currentTimeMillis();
        if (context != null && component != null) {
            Drawable activityIcon;
            lookup:
            {
                try {
                    activityIcon = context.getPackageManager().getActivityIcon(component);
                    break lookup;
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                }

                long end = System.currentTimeMillis();
                if (end - start > 1685674297899L) {
                    System.out.println(
                            String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                }

                return null;
            }

            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return activityIcon;
        } else {
            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return null;
        }
    }

    /**
     * Returns the icon resource id from the app's manifest entry, which is 0 when no icon is set;
     * 0 is also returned for null arguments or a failed lookup, so 0 never identifies a real
     * resource.
     */
    public static int getAppIconResId(Context context, String packageName) {
        long start = System.currentTimeMillis();
        if (context != null && packageName != null) {
            int iconResId;
            lookup:
            {
                try {
                    PackageManager pm = context.getPackageManager();
                    ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                    iconResId = info.icon;
                    break lookup;
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                }

                long end = System.currentTimeMillis();
                if (end - start > 1685674297899L) {
                    System.out.println(
                            String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                }

                return 0;
            }

            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return iconResId;
        } else {
            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return 0;
        }
    }

    /**
     * A null context throws inside the try and, like a missing package, ends as "", so this method
     * never returns null unless getApplicationLabel itself does.
     */
    public static String getAppLabel(Context context, String packageName) {
        long start = System.currentTimeMillis();

        String appName;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            appName = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
            appName = "";
        }

        long end = System.currentTimeMillis();
        if (end - start > 1685674297899L) {
            System.out.println(
                    String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        return appName;
    }

    /**
     * Takes the package name first and the context second, the reverse of the other helpers.
     * Returns null for null arguments or when PackageManager has no launch intent for the package.
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
        long start = System.currentTimeMillis();
        if (packageName != null && context != null) {
            Intent localIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return localIntent;
        } else {
            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return null;
        }
    }

    /**
     * Starts a decoded action as a new task; failures are swallowed by startIntentSafely and
     * nothing is reported back.
     */
    public static void openSettings(Context context) {
        long start = System.currentTimeMillis();
        Intent it = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        it.setFlags(268435456);
        startIntentSafely(context, it);
        long end = System.currentTimeMillis();
        if (end - start > 1685674297899L) {
            System.out.println(
                    String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

    }

    /**
     * The first successful call reads the app's first install time in milliseconds since the
     * epoch, logs it with lastUpdateTime and stores it in the static field; later calls return the
     * field without asking PackageManager. If the lookup throws, the result is 0 and the next call
     * retries.
     */
    public static long getFirstInstallTime(Context context) {
        long start = System.currentTimeMillis();
        if (firstInstallTime != 0L) {
            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return firstInstallTime;
        } else {
            PackageManager packageManager = context.getPackageManager();

            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                // This local shadows the static field, so the store below names the class
                // explicitly to reach the field.
                long firstInstallTime = packageInfo.firstInstallTime;
                AdLogger.logDebug(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + firstInstallTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageInfo.lastUpdateTime
                );
                AppUtils2.firstInstallTime = firstInstallTime;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The local from the try block is out of scope here, so this reads the static field:
            // the new value after a success, or still 0 after a failure.
            long installTime = firstInstallTime;
            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return installTime;
        }
    }

    /**
     * Returns "" for null arguments or a null label, so callers always get a non-null string.
     */
    public static String getAppName(Context context, ApplicationInfo applicationInfo) {
        long start = System.currentTimeMillis();
        String appName = "";
        if (context != null && applicationInfo != null) {
            CharSequence charSequence = applicationInfo.loadLabel(context.getPackageManager());
            if (charSequence != null) {
                appName = charSequence.toString();
            }

            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return appName;
        } else {
            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return "";
        }
    }

    /**
     * Unlike getAppIcon there is no try block, so any exception or OutOfMemoryError from loadIcon
     * reaches the caller; only null arguments give null.
     */
    public static Drawable getApplicationIcon(Context context, ApplicationInfo applicationInfo) {
        long start = System.currentTimeMillis();
        if (context != null && applicationInfo != null) {
            Drawable drawable = applicationInfo.loadIcon(context.getPackageManager());
            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return drawable;
        } else {
            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return null;
        }
    }

    /**
     * Returns null for a null context; otherwise returns a new list, possibly empty, of the
     * package names returned by getInstalledPackages whose app is not flagged as a system app.
     */
    public static List<String> getNonSystemPackages(Context context) {
        long start = System.currentTimeMillis();
        if (context == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return null;
        } else {
            List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);
            List<String> list = new ArrayList<>();

            for (PackageInfo packageInfo : packageInfoList) {
                // Bit 1 is ApplicationInfo.FLAG_SYSTEM: flags 0x1 excludes a package and 0x0 keeps
                // it, and other bits don't matter.
                if ((packageInfo.applicationInfo.flags & 1) == 0) {
                    list.add(packageInfo.packageName);
                }
            }

            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return list;
        }
    }

    /**
     * Always returns an intent with the decoded action and flags; data and MIME type are set only
     * when the context is non-null and apkFile exists as a regular file. apkFile must be non-null
     * whenever context is, since exists() is called on it.
     */
    public static Intent getInstallIntent(Context context, File apkFile) {
        long start = System.currentTimeMillis();
        Uri apkUri = null;
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 268435457 is FLAG_ACTIVITY_NEW_TASK (268435456) plus FLAG_GRANT_READ_URI_PERMISSION (1),
        // which lets the receiving activity read a content URI from FileProvider.
        intent.setFlags(268435457);
        if (context != null && apkFile.exists() && apkFile.isFile()) {
            boolean isCompatible = context.getApplicationInfo().targetSdkVersion >= 24;
            // A content URI is used only when both the app's target SDK and the device are at 24
            // or above, since a file URI sent to another app then throws FileUriExposedException;
            // otherwise a plain file URI is used.
            if (isCompatible && Build.VERSION.SDK_INT >= 24) {
                // The authority is the package name followed by a decoded suffix, and it must
                // match a FileProvider declared for this app whose paths include apkFile, or
                // getUriForFile throws IllegalArgumentException.
                apkUri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), apkFile);
            } else {
                apkUri = Uri.fromFile(apkFile);
            }

            intent.setDataAndType(apkUri, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return intent;
        } else {
            long end = System.currentTimeMillis();
            if (end - start > 1685674297899L) {
                System.out.println(
                        String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            return intent;
        }
    }

    /**
     * context must be non-null here even though getInstallIntent accepts null. The application
     * context works because the intent already carries FLAG_ACTIVITY_NEW_TASK, and the result only
     * tells whether startActivity threw, not whether the install finished.
     */
    public static boolean installApk(Context context, File apkFile) {
        long start = System.currentTimeMillis();
        Intent intent = getInstallIntent(context, apkFile);
        boolean installStarted = startIntentSafely(context.getApplicationContext(), intent);
        long end = System.currentTimeMillis();
        if (end - start > 1685674297899L) {
            System.out.println(
                    String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        return installStarted;
    }

    /**
     * Starts a decoded action as a new task with no try block, so a start failure reaches the
     * caller.
     */
    public static void openHomeScreen(Context context) {
        long start = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addFlags(268435456);
        context.startActivity(intent);
        long end = System.currentTimeMillis();
        if (end - start > 1685674297899L) {
            System.out.println(
                    String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

    }

    /**
     * If the decoded permission is granted (0 is PERMISSION_GRANTED), starts a decoded action as a
     * new task. Otherwise it asks for permissions with request code 1001, but only when the
     * context is an Activity, and the answer comes back through that Activity's permission result
     * callback. A non-Activity context without the permission does nothing.
     */
    public static void startWithPermission(Context context) {
        long start = System.currentTimeMillis();
        if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(268435456);
            // startActivity is not wrapped here, so an exception from it reaches the caller,
            // unlike the paths that use startIntentSafely.
            context.startActivity(intent);
        } else if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity)context, new String[]{}, 1001);
        }

        long end = System.currentTimeMillis();
        if (end - start > 1685674297899L) {
            System.out.println(
                    String.valueOf(end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

    }

}
