/*
 * Gathers device, network, telephony and app facts for an ad module through static methods: screen
 * size and layout, connection type, SIM data, identifiers, MAC address, user agents, install time,
 * two secure settings and last known location. Results that are costly or fixed are cached in
 * static fields: null, false or zero means "not read yet", and the first call that gets a usable
 * value fills the field. Several methods read flags such as debug, pre-init or disabled Android ID
 * from the IModuleSceneAdService returned by ServiceProvider. Every literal string comes from
 * StringDecoder.decode. The user-agent getters return null until initUserAgent has been called and
 * its runnable has finished.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.net.Utils;
import com.polestar.core.base.services.IModuleSceneAdService;
import com.polestar.core.base.services.ServiceProvider;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * Has no instance state; every cache below is a static field shared by all callers in the process.
 */
public class DeviceInfo {
    /**
     * Becomes true on the first isTablet call, so later calls return the stored answer without
     * reading the configuration again.
     */
    private static boolean tabletChecked;
    private static boolean tablet;
    /**
     * The two user-agent fields are written only inside the runnable started by initUserAgent, and
     * stay null until it completes.
     */
    private static String javaUserAgent;
    private static String webUserAgent;
    /**
     * Set once initUserAgent has scheduled its runnable, so repeated calls do not schedule it
     * again.
     */
    private static boolean userAgentRequested;
    /**
     * Shared by getAndroidId and getDeviceId; null means no lookup with a context has happened
     * yet.
     */
    private static String androidId;
    public static final boolean isKitKatOrAbove = Build.VERSION.SDK_INT >= 19; //Build.VERSION_CODES.KITKAT
    /**
     * Null means "query again"; an empty string is a cached answer and is returned without another
     * query.
     */
    private static String imei = null;
    /**
     * Holds longitude at index 0 and latitude at index 1 once a location has been found;
     * getLocation returns this same array to every caller.
     */
    private static double[] location;
    /**
     * Zero means not read yet, so a failed package lookup (which leaves 0) is retried on the next
     * call.
     */
    private static long installTime;

    /**
     * Filled only with non-null results from getMacAddress; an empty string from the
     * network-interface reader is still cached.
     */
    private static String macAddress = null;

    /**
     * 检查当前设备的屏幕尺寸是否为large及以上（即是否为Pad）。
     *
     * @return true：当前设备为Pad
     */
    private static boolean isTabletLayout(Context context) {
        long startTime = System.currentTimeMillis();

        // The size bits of screenLayout are isolated with SCREENLAYOUT_SIZE_MASK and compared as
        // numbers, so both LARGE (3) and XLARGE (4) count; NORMAL (2) gives false.
        boolean result = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE;

        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static boolean isTablet(Context context) {
        long startTime = System.currentTimeMillis();

        if (tabletChecked) {
            long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1685674297900L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tablet;
        } else {
            // The flag is set before the layout is read, and the Context passed on this first call
            // decides the answer for every later call.
            tabletChecked = true;
            tablet = isTabletLayout(context);
            long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1685674297900L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tablet;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        long startTime = System.currentTimeMillis();

        // Stays false for a null context, for a missing ConnectivityManager, for no active
        // network, and when any exception is thrown.
        boolean isNetworkConnected = false;
        if (context != null) {
            try {
                ConnectivityManager cm = ContextCompat.getSystemService(context, ConnectivityManager.class);
                if (cm != null) {
                    NetworkInfo network = cm.getActiveNetworkInfo();
                    if (network != null && network.isConnected()) {
                        isNetworkConnected = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isNetworkConnected;

    }

    /**
     * 获取Android设备IMEI值，结果会被缓存。
     */
    public static String getImei(Context context) {
        long startTime = System.currentTimeMillis();

        // A non-null cache, even an empty one, is returned at once; it is logged only when it
        // holds characters.
        if (null != imei) {
            String result = "";
            if (!TextUtils.isEmpty(imei)) {
                AdLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
            }
            result = imei;

            long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1685674297900L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        String result = null;
        // Obtained before the branches, although the Q-and-above branch does not use it.
        IModuleSceneAdService service = ServiceProvider.getService(IModuleSceneAdService.class);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AdLogger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = "";
        } else if (!service.isOnlyPreInit() && ActivityCompat.checkSelfPermission(context,
                StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = ContextCompat.getSystemService(context, TelephonyManager.class);
            // getImei is used on API 26 and above and getDeviceId below it.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                result = tm.getImei();
            } else {
                result = tm.getDeviceId();
            }

            if (null != result) {
                AdLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
            } else {
                imei = "";
                AdLogger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AdLogger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The cache receives exactly what the query returned. If the permission was missing, the
        // module was only pre-initialised, or the telephony call returned null, result is null, so
        // the next call tries again.
        imei = result;
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getAndroidId(Context context) {
        long startTime = System.currentTimeMillis();

        // The cache is checked before the disable flag, so once a value is cached this method
        // returns it even if the service later reports Android ID as disabled.
        if (null != androidId) {
            long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1685674297900L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return androidId;
        }

        IModuleSceneAdService service = ServiceProvider.getService(IModuleSceneAdService.class);
        // When disabled, an empty string is returned and nothing is cached, so each call asks the
        // service again.
        if (service.isDisableAndroidId()){
            long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1685674297900L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        String id = null;
        // A null context returns null and leaves the cache untouched. Otherwise the value read,
        // including null, is stored.
        if (null != context) {
            id = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            androidId = id;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    public static String getDeviceId(Context context){
        long startTime = System.currentTimeMillis();

        IModuleSceneAdService service = ServiceProvider.getService(IModuleSceneAdService.class);
        // In debug mode an ID loaded or created through DeviceIdCache for the service's product id
        // is preferred. An empty result from it falls through to the Android ID path below.
        if (service != null && service.isDebug()) {
            String deviceId = DeviceIdCache.loadOrCreateId(context, service.getPrdId());
            if (!TextUtils.isEmpty(deviceId)) {
                long costTime = System.currentTimeMillis() - startTime;
                if(costTime > 1685674297900L){
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return deviceId;
            }
        }
        // Shares getAndroidId's cache, so a value stored by either method is returned here without
        // checking the disable flag.
        if (null != androidId) {
            long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1685674297900L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return androidId;
        }

        if (service.isDisableAndroidId()){
            long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1685674297900L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        // getAndroidId already stores its result when the context is non-null; the assignment
        // below adds storing only for non-empty values.
        String id = getAndroidId(context);
        if (!TextUtils.isEmpty(id)) {
            androidId = id;
        }

        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }


    public static boolean isWifiConnected(Context context) {
        long startTime = System.currentTimeMillis();

        boolean isWifiConnected = false;
        if (context != null) {
            try {
                ConnectivityManager cm = ContextCompat.getSystemService(context, ConnectivityManager.class);
                if (cm != null) {
                    NetworkInfo network = cm.getActiveNetworkInfo();
                    if (network != null && network.isConnected()) {
                        // True only when the active network is connected and its type is
                        // TYPE_WIFI; mobile, ethernet and other types give false.
                        if (network.getType() == ConnectivityManager.TYPE_WIFI) {
                            isWifiConnected = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isWifiConnected;
    }

    public static String getSimOperator4(Context context) {
        long startTime = System.currentTimeMillis();

        // The decoded default is kept when the context is null or the telephony lookup throws, for
        // example when getSystemService returns null.
        String simOperator = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                TelephonyManager telephonyManager = ContextCompat.getSystemService(context, TelephonyManager.class);
                simOperator = telephonyManager.getSimOperator();
            } catch (Throwable e) {
                // Ignore.
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simOperator;
    }

    public static String getSimCountry(Context context) {
        long startTime = System.currentTimeMillis();

        String simCountry = null;
        try {
            TelephonyManager telephonyManager = ContextCompat.getSystemService(context, TelephonyManager.class);
            if (telephonyManager != null) {
                simCountry = telephonyManager.getSimCountryIso();
            }
        } catch (Throwable e) {
            //ignore
        }
        // An empty or missing SIM country falls back to the default locale's country, lowercased.
        // For example, with no SIM and a default locale of en_US, the result is "us".
        if (simCountry == null || simCountry.equals("")) {
            simCountry = Locale.getDefault().getCountry().toLowerCase();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simCountry;
    }

    public static String getLocale(Context context) {
        long startTime = System.currentTimeMillis();

        Locale locale = Locale.getDefault();

        String simCountry = null;
        try {
            TelephonyManager telephonyManager = ContextCompat.getSystemService(context, TelephonyManager.class);
            if (telephonyManager != null) {
                simCountry = telephonyManager.getSimCountryIso();
                if (simCountry != null && !simCountry.equals("")) {
                    // The decoded pattern is filled with two arguments: the lowercased language of
                    // the default locale, then the lowercased SIM country. For language "en" and
                    // SIM country "GB", it receives "en" and "gb".
                    simCountry = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), simCountry.toLowerCase());
                }
            }
        } catch (Throwable e) {
            //ignore
        }
        // When there is no telephony service, no SIM country or an exception, the same pattern is
        // used with the locale's own country instead of the SIM's.
        if (simCountry == null || simCountry.equals("")) {
            simCountry = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (simCountry == null) {
            simCountry = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simCountry;
    }

    public static String getNetworkType(Context context) {
        long startTime = System.currentTimeMillis();

        String networkType = "";
        try {
            // A null ConnectivityManager throws here, and the catch below leaves networkType as
            // the empty string.
            NetworkInfo network = (ContextCompat.getSystemService(context, ConnectivityManager.class)).getActiveNetworkInfo();
            if (network == null) {
                long costTime = System.currentTimeMillis() - startTime;
                if(costTime > 1685674297900L){
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }
            // Wi-Fi, each group of mobile subtypes and every other connection type map to separate
            // decoded labels; no active network gives an empty string.
            if (network.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (network.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes fall into four groups: GPRS and EDGE; the thirteen listed from
                // UMTS to TD_SCDMA; LTE alone; and every other subtype, including ones newer than
                // those listed, under default.
                switch (network.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            // Ignore
        }

        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return networkType;
    }


    public static String getVersionName(Context context) {
        long startTime = System.currentTimeMillis();

        // Stays "" if the package lookup throws; getPackageInfo may also yield a null versionName,
        // which is returned as is.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        long startTime = System.currentTimeMillis();

        // Returns 0 when the lookup fails. versionCode is the int field of PackageInfo, so a long
        // version code above the int range is not read here.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    public static int getScreenWidth(Context context) {
        long startTime = System.currentTimeMillis();

        // The metrics come from the default display of the WindowManager, so they report the size
        // of that display rather than of any particular window.
        DisplayMetrics metrics = new DisplayMetrics();

        (ContextCompat.getSystemService(context, WindowManager.class)).getDefaultDisplay().getMetrics(metrics);

        int result = metrics.widthPixels;
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int getScreenHeight(Context context) {
        long startTime = System.currentTimeMillis();

        DisplayMetrics metrics = new DisplayMetrics();

        (ContextCompat.getSystemService(context, WindowManager.class)).getDefaultDisplay().getMetrics(metrics);

        int  result = metrics.heightPixels;
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    public static String getScreenResolution(Context context){
        long startTime = System.currentTimeMillis();

        DisplayMetrics metrics = new DisplayMetrics();

        (ContextCompat.getSystemService(context, WindowManager.class)).getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Width comes first, then the decoded separator, then height; for metrics of 1080 by 2340,
        // the text is 1080, the separator, 2340.
        String result = width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    /**
     * 检查当前应用的AppOps状态是否为允许
     */
    public static boolean isAppOpAllowed(Context context) {
        long startTime = System.currentTimeMillis();

        // Below API 19 the method always reports allowed. From 19 on, it checks the op for this
        // app's own uid and package name.
        if (Build.VERSION.SDK_INT >= 19) {
            int mode;
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = ContextCompat.getSystemService(context, AppOpsManager.class);

                appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), ai.uid, ai.packageName);
                // Only the mode returned by this second check decides the result; the value of the
                // call on the line above is not kept.
                mode = appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), ai.uid, ai.packageName);
            } catch (Exception e) {
                e.printStackTrace();
                long costTime = System.currentTimeMillis() - startTime;
                if(costTime > 1685674297900L){
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            // Only MODE_ALLOWED counts; MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all give
            // false.
            boolean result = mode == AppOpsManager.MODE_ALLOWED;
            long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1685674297900L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1685674297900L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    }

    public static int getCpuCount() {
        long startTime = System.currentTimeMillis();

        int result = Runtime.getRuntime().availableProcessors();
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getImsi(Context context) {
        long startTime = System.currentTimeMillis();

        // The decoded default is returned when the decoded permission has not been granted.
        // Otherwise the subscriber id returned by TelephonyManager, which may be null, replaces
        // it.
        String imsi = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = ContextCompat.getSystemService(context, TelephonyManager.class);
            imsi = tm.getSubscriberId();
            long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1685674297900L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return imsi;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imsi;
    }

    public static String getMacAddress(Context context) {
        long startTime = System.currentTimeMillis();

        if (null != macAddress) {
            long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1685674297900L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return macAddress;
        }

        String result = null;
        // The reader is chosen by SDK level: below 23 it uses Wi-Fi info, at exactly 23 the shell
        // command, and from 24 on the network interfaces.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Android版本小于6时，通过WIFI接口获取MAC地址
            result = getMacFromWifi(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Android版本等于6时，通过执行命令获取MAC地址
            result = getMacFromShell();
        } else {
            // Android版本大于6时，通过网络接口获取MAC地址
            result = getMacFromNetworkInterface();
        }

        // Only non-null results are cached, so a shell command that prints nothing, or a missing
        // Wi-Fi info, leads to a new attempt on the next call.
        if (null != result) {
            macAddress = result;
        }

        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private static String getMacFromNetworkInterface() {
        long startTime = System.currentTimeMillis();

        try {
            // Interfaces are scanned until one whose name matches the decoded name, ignoring case.
            // Once the enumeration runs out, nextElement throws NoSuchElementException, which the
            // catch below turns into an empty result.
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (true) {
                NetworkInterface nif = interfaces.nextElement();
                if (null == nif) {
                    long costTime = System.currentTimeMillis() - startTime;
                    if(costTime > 1685674297900L){
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return "";
                }
                if (!nif.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    continue;
                }
                // A matching interface without a hardware address ends the search with an empty
                // string rather than trying further interfaces.
                byte[] macBytes = nif.getHardwareAddress();
                if (null == macBytes) {
                    long costTime = System.currentTimeMillis() - startTime;
                    if(costTime > 1685674297900L){
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte is formatted through the decoded pattern and appended, so a
                    // six-byte address produces six formatted pieces in order.
                    res1.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), b));
                }

                String result;
                // The last character of the joined text is removed; the emptiness check keeps
                // deleteCharAt from failing on a zero-length address.
                if (!TextUtils.isEmpty(res1)) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                result = res1.toString();
                long costTime = System.currentTimeMillis() - startTime;
                if(costTime > 1685674297900L){
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }


    /**
     * 执行命令并以其输出的第一行（去除首尾空白）作为MAC地址。
     *
     * @return Mac地址，无输出时为null
     */
    private static String getMacFromShell() {
        long startTime = System.currentTimeMillis();

        String macAddress = null;
        try {
            // Runs the decoded command as a separate process and reads its standard output as text
            // in the platform default charset.
            Process process = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}));
            LineNumberReader lineReader = new LineNumberReader(new InputStreamReader(process.getInputStream()));

            String line;
            // Only the first line is used: it is trimmed, then the loop stops. If there is no
            // output, the result stays null, and an IOException also leaves it null.
            while (null != (line = lineReader.readLine())) {
                macAddress = line.trim();
                break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return macAddress;

    }

    private static String getMacFromWifi(Context context) {

        long startTime = System.currentTimeMillis();

        if (null == context) {
            long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1685674297900L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        WifiInfo wifiInfo = null;
        // WifiManager is taken from the application context. A null manager throws inside the try
        // below and leaves wifiInfo null, which gives a null result.
        WifiManager wifiManager = ContextCompat.getSystemService(context.getApplicationContext(), WifiManager.class);
        try {
            wifiInfo = wifiManager.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != wifiInfo) {
            String macAddress = wifiInfo.getMacAddress();
            if (!TextUtils.isEmpty(macAddress)) {
                // Uppercasing with Locale.ENGLISH gives the same letters whatever the device
                // language. A null or empty address skips this step and is returned unchanged.
                macAddress = macAddress.toUpperCase(Locale.ENGLISH);
            }
            long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1685674297900L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return macAddress;
        }

        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public static void initUserAgent(final Context context) {
        long startTime = System.currentTimeMillis();

        // After the first request no new runnable is scheduled, even if the earlier one failed and
        // left both fields null.
        if (userAgentRequested) {
            long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1685674297900L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The runnable is scheduled only while both fields are still null, and userAgentRequested
        // is set only when scheduling happens here.
        if (webUserAgent == null && javaUserAgent == null) {
            MainThreadRunner.runInBackground(new Runnable() {

                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    try {
                        // The web user agent is read first. If that throws, the Java user agent on
                        // the next line is never read and stays null too.
                        webUserAgent = WebSettings.getDefaultUserAgent(context);
                        javaUserAgent = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    long costTime = System.currentTimeMillis() - startTime;
                    if(costTime > 1685674297899L){
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            userAgentRequested = true;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getJavaUserAgent() {
        long startTime = System.currentTimeMillis();

        // Returns null before initUserAgent's runnable has stored a value, or when reading the
        // system property failed.
        String result = javaUserAgent;
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getWebUserAgent() {
        long startTime = System.currentTimeMillis();

        // Returns null until the runnable scheduled by initUserAgent has stored
        // WebSettings.getDefaultUserAgent.
        String result = webUserAgent;
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 检查ID Parity是否正确。
     *
     * @see #checkIdParity(boolean)
     */
    public static boolean isIdParityValid() {
        long startTime = System.currentTimeMillis();

        // Passing true means the answer is true exactly when the identifier's last character has
        // an odd code, and false for an even code or a missing identifier.
        boolean result = checkIdParity(true);
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 根据标识末位字符的奇偶性校验：末位为奇数时返回isValid，否则返回其取反；无标识时返回false。
     */
    public static boolean checkIdParity(boolean isValid) {
        long startTime = System.currentTimeMillis();

        Application application = ServiceProvider.getService(IModuleSceneAdService.class).getApplication();
        // With no Application from the service, the identifier is treated as empty and the method
        // returns false, whatever flag was passed.
        String imeiRaw = (null == application) ? "" : Utils.getIdentifier(application);
        if (TextUtils.isEmpty(imeiRaw)) {
            long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1685674297900L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }

        // Parity is taken from the character's numeric code, not its digit value. Since '0' is 48,
        // digit characters keep their parity: '7' (55) is odd and keeps isValid, '4' (52) is even
        // and flips it, and 'b' (98) is even and flips it.
        char charCode = imeiRaw.charAt(imeiRaw.length() - 1);
        isValid = charCode % 2 == 1 ? isValid : !isValid;

        AdLogger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + charCode + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isValid;
    }

    public static long getInstallTime(Context context) {
        long startTime = System.currentTimeMillis();

        // Any positive stored time is returned at once; firstInstallTime is milliseconds since the
        // Unix epoch.
        if (installTime > 0)  {
            long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1685674297900L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return installTime;
        }

        long firstInstallTime = 0L;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package leaves firstInstallTime at 0, which is stored but does not satisfy
            // the check above, so the lookup runs again next time.
            e.printStackTrace();

        }
        installTime = firstInstallTime;

        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return firstInstallTime;
    }

    /**
     * 读取一项安全设置，非0时视为开启
     */
    public static boolean isSecureFlagOne(Context context) {
        long startTime = System.currentTimeMillis();

        ContentResolver cr = context.getContentResolver();
        // When the decoded setting is absent, getInt returns the default 0, so the result is
        // false.
        boolean result = Settings.Secure.getInt(cr, StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 读取另一项安全设置，非0时视为开启
     */
    public static boolean isSecureFlagTwo(Context context){
        long startTime = System.currentTimeMillis();

        ContentResolver cr = context.getContentResolver();
        // Same rule as isSecureFlagOne: an absent setting reads as 0 and gives false.
        boolean result = Settings.Secure.getInt(cr, StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static double[] getLocation(Context context){
        long startTime = System.currentTimeMillis();

        // Once set, the cached array is returned without checking permissions or provider state
        // again, and callers share this one array.
        if (location != null) {
            long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1685674297900L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return location;
        }
        // Only on Android 6 and above, the method returns null when neither of the two decoded
        // permissions has been granted; one granted permission is enough to continue.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1685674297900L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (!isLocationEnabled(context)) {
            long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1685674297900L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        LocationManager locationManager = ContextCompat.getSystemService(context, LocationManager.class);
        // Only enabled providers are asked. Each one's last known fix is used as it is, whatever
        // its age, and no new fix is requested.
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // 取精度最高的最近已知位置
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        if (bestLocation != null) {
            // Longitude is stored before latitude. If no provider has a fix, nothing is cached and
            // null is returned, so the next call searches again.
            location = new double[]{bestLocation.getLongitude(), bestLocation.getLatitude()};
            long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1685674297900L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return location;
        } else {
            long costTime = System.currentTimeMillis() - startTime;
            if(costTime > 1685674297900L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    private static boolean isLocationEnabled(Context context) {
        long startTime = System.currentTimeMillis();

        LocationManager locationManager = ContextCompat.getSystemService(context, LocationManager.class);
        // Location counts as on when either of the two decoded providers is enabled, even if the
        // other is off.
        boolean firstProviderEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean secondProviderEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean result = firstProviderEnabled || secondProviderEnabled;
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1685674297900L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
