/*
 * Gathers device and environment details such as connectivity state, network class, telephony
 * identifiers, locale, screen metrics, clipboard text and time zone, and also offers helpers that
 * request a permission or resize a view. Every method is static and independent and reads Android
 * system services from the Context it is given. Three of them keep their results in static fields
 * so that later calls skip the lookup. Most lookups swallow failures and return an empty, null or
 * default value, though getScreenSize, getScreenWidth, copyToClipboard and
 * getDimensionByIdentifier let exceptions reach the caller.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

public class SystemInfoUtils {
    /**
     * Device-type codes; getDeviceType returns only WIFI, MOBILE or ETHERNET, and no method in
     * this class produces the remaining three.
     */
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int TYPE_ETHERNET = 3;
    public static final int TYPE_BLUETOOTH = 4;
    public static final int TYPE_VPN = 5;
    public static final int TYPE_OTHER = 6;

    /**
     * Cache for getSecureSetting; because emptiness is tested, an empty or null result is fetched
     * again on the next call.
     */
    private static String cachedSecureSetting = "";
    /**
     * Cache for getImei; it stays null until a device id is read, so a denied permission means a
     * fresh attempt on each call.
     */
    private static String cachedDeviceId = null;
    /**
     * Cache for getDimensionByReflection, where -1 means not yet resolved; a failed lookup leaves
     * it at -1, so the next call tries again.
     */
    private static int cachedReflectedDimension = -1;

    /**
     * The checks run in order, so when both c.k() and c.n() hold, TYPE_MOBILE is returned;
     * anything else defaults to TYPE_WIFI.
     */
    public static int getDeviceType() {
        if (com.syvetor.base.qmui.c.k()) {
            return TYPE_MOBILE;
        }
        if (com.syvetor.base.qmui.c.n()) {
            return TYPE_ETHERNET;
        }
        return TYPE_WIFI;
    }

    // 按资源标识读取尺寸，找不到资源时返回 0
    public static int getDimensionByIdentifier(final Context context) {
        // getIdentifier returns 0 for an unknown resource, which short-circuits to 0 instead of
        // letting getDimensionPixelSize throw; the identifier is then resolved a second time with
        // the same arguments.
        if (context.getResources().getIdentifier(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
            return 0;
        }
        int resId = context.getResources().getIdentifier(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return context.getResources().getDimensionPixelSize(resId);
    }

    // 反射调用静态方法，失败时返回默认值
    private static String invokeStringMethod(String key, String defaultValue) {
        // Any exception, including a missing class or method, leaves the default in t, and a null
        // returned by the reflected method is passed through unchanged.
        String t = defaultValue;
        try {
            Class<?> mClassType = Class.forName(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method mGetValueMethod = mClassType.getMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            // The class object is passed as the receiver, which Method.invoke ignores for a static
            // method; the key and the fallback fill its two String parameters.
            t = (String) mGetValueMethod.invoke(mClassType, key, defaultValue);
        } catch (Exception ignored) {
        }
        return t;
    }

    /**
     * 判断网络是否可以
     */
    public static boolean isNetworkConnected(Context mContext) {
        // 获得网络状态管理器
        boolean bisConnFlag = false;
        // Only NoSuchFieldError is caught, so other runtime exceptions from the service lookup
        // reach the caller.
        try {
            if (mContext != null) {
                ConnectivityManager conManager = ContextCompat.getSystemService(mContext.getApplicationContext(), ConnectivityManager.class);
                if (conManager != null) {
                    // 获得代表当前网络信息的NetworkInfo对象
                    NetworkInfo activeNetwork = conManager.getActiveNetworkInfo();
                    if (activeNetwork != null) {
                        // 判断当前是否已经连接网络
                        if (activeNetwork.isConnected()) {
                            // 网络已连接
                            bisConnFlag = true;
                        }
                    }
                }
            }
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }
        return bisConnFlag;
    }

    /**
     * imei唯一表示
     */
    public static String getImei(Context context) {
        // From Android 10 (API 29) on, or when AppSettings reports its stored flag, an empty
        // string is returned before the cache is consulted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || AppSettings.getInstance().hasFlagStored()) {
            return "";
        }

        if (cachedDeviceId != null) {
            return cachedDeviceId;
        }

        TelephonyManager tm = (TelephonyManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without the service or the permission nothing is cached and null is returned; a null id
        // from the manager likewise stays uncached.
        if (tm != null && ActivityCompat.checkSelfPermission(context, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            cachedDeviceId = tm.getDeviceId();
        }
        return cachedDeviceId;
    }

    public static void requestPermissionIfDenied(final Activity activity) {
        if (activity == null) {
            return;
        }

        // Runtime permissions exist from API 23, so below that no request is made; request code 0
        // is what the activity's result callback receives.
        if (Build.VERSION.SDK_INT >= 23) {
            String permission = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 0);

            }
        }
    }

    public static String getSecureSetting(Context context) {
        if (!TextUtils.isEmpty(cachedSecureSetting)) {
            return cachedSecureSetting;
        }
        String secureSetting = null;
        if (context != null) {
            // A null context returns null without touching the cache.
            secureSetting = Settings.Secure.getString(context.getContentResolver(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedSecureSetting = secureSetting;
        }
        return secureSetting;
    }

    public static String getLocaleCode(Context context) {
        String countryCode = null;
        // The result joins the default language with a country, both lower-cased, through a
        // decoded format: the SIM country when the SIM reports one, otherwise the default locale's
        // country.
        Locale l = Locale.getDefault();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                countryCode = tm.getSimCountryIso();
                if (countryCode != null && !countryCode.equals("")) {
                    countryCode =
                            String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), l.getLanguage().toLowerCase(),
                                    countryCode.toLowerCase());
                }
            }
        } catch (Throwable ignored) {
        }
        // Reached when telephony was missing, threw, or reported an empty ISO code.
        if (countryCode == null || countryCode.equals("")) {
            countryCode =
                    String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), l.getLanguage().toLowerCase(),
                            l.getCountry().toLowerCase());
        }
        if (countryCode == null) {
            countryCode = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return countryCode;
    }

    public static String getSimCountryCode(Context context) {
        try {
            String countryCode = null;
            TelephonyManager tm = (TelephonyManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                // A null ISO code would throw here; the catch below then returns the same locale
                // country as the empty-code branch.
                countryCode = tm.getSimCountryIso().toLowerCase();
            }
            if (countryCode == null || countryCode.equals("")) {
                countryCode = Locale.getDefault().getCountry().toLowerCase();
            }
            return countryCode;
        } catch (Throwable ignored) {
            return Locale.getDefault().getCountry().toLowerCase();
        }
    }

    public static String getSimOperator2(Context context) {
        // A null context and any failure, including a null manager, both return the same decoded
        // default instead of null.
        if (context == null) {
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            TelephonyManager phoneMgr = null;
            try {
                phoneMgr =
                        (TelephonyManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                return phoneMgr.getSimOperator();
            } catch (Throwable ignored) {
                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
    }

    public static String getNetworkType(Context mContext) {
        // An empty string means there is no active network or the lookup failed; otherwise a
        // decoded label is picked by type and, for mobile, by subtype.
        String netType = "";
        try {
            ConnectivityManager connectivity =
                    (ConnectivityManager) mContext.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info == null) {
                return netType;
            }
            int nType = info.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                int nSubType = info.getSubtype();
                // The first group holds 2G-era subtypes (GPRS, EDGE, CDMA, iDEN, 1xRTT), the
                // second the UMTS, EVDO and HSPA family; every other mobile subtype, LTE included,
                // takes the final label.
                if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS || nSubType == TelephonyManager.NETWORK_TYPE_EDGE || nSubType == TelephonyManager.NETWORK_TYPE_CDMA || nSubType == TelephonyManager.NETWORK_TYPE_IDEN || nSubType == TelephonyManager.NETWORK_TYPE_1xRTT) {
                    netType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0 || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_A || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA || nSubType == TelephonyManager.NETWORK_TYPE_HSUPA || nSubType == TelephonyManager.NETWORK_TYPE_HSPA) {
                    netType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    netType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                // Connected types other than Wi-Fi and mobile, such as Ethernet or Bluetooth,
                // share one label.
                netType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netType;
    }

    public static boolean isWifiConnected(Context context) {
        // 获得网络状态管理器
        boolean bisConnFlag = false;
        try {
            if (context != null) {
                ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (conManager != null) {
                    // 获得代表当前网络信息的NetworkInfo对象
                    NetworkInfo activeNetwork = conManager.getActiveNetworkInfo();
                    if (activeNetwork != null) {
                        // 判断当前是否已经连接网络
                        if (activeNetwork.isConnected()) {
                            // 网络已连接
                            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                                bisConnFlag = true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bisConnFlag;
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Width and height come from the default display's metrics and are joined by a decoded
        // separator; nothing is null-checked, so a missing service throws to the caller.
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return width + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm =
                (WindowManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Display.getWidth is deprecated but still returns the default display's width in pixels.
        return wm.getDefaultDisplay().getWidth();
    }

    // 复制到剪切板
    public static void copyToClipboard(final Context context,final String text) {
        ClipboardManager clipboard =
                (ClipboardManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Uses the text-only legacy ClipboardManager API; a null service makes this call throw.
        clipboard.setText(text);
    }

    public static CharSequence getClipboardText(final Context context) {
        CharSequence text = null;
        try {
            ClipboardManager clipboard =
                    (ClipboardManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Returns null when the clipboard holds no text or the lookup throws, so callers must
            // handle null.
            text = clipboard.getText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    // 通过反射读取资源 id 并换算为像素尺寸，结果会被缓存
    public static int getDimensionByReflection(Context context) {
        if (cachedReflectedDimension != -1) {
            return cachedReflectedDimension;
        }
        try {
            // The class is instantiated and a public field is read, and its toString is parsed as
            // a resource id; a non-numeric value throws NumberFormatException, which the catch
            // below absorbs.
            Class<?> c = Class.forName(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object obj = c.newInstance();
            Field field = c.getField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            int i = Integer.parseInt(field.get(obj).toString());
            // Only a successful conversion reaches the cache, and later calls then return it
            // directly.
            cachedReflectedDimension = context.getResources().getDimensionPixelSize(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedReflectedDimension;
    }

    public static void adjustViewHeight(Context context, View targetView) {
        // Below API 19 (KITKAT) the view is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
            int height = SystemInfoUtils.getDimensionByReflection(context);
            // -1 is a failed lookup, not a height: the view keeps its own
            if (layoutParams != null && height >= 0) {
                // A height of 0 is still applied, which collapses the view.
                layoutParams.height = height;
                targetView.setLayoutParams(layoutParams);
            }
        }
    }


    // 获取时区的方法，返回当前默认时区的名称
    public static String getTimeZoneName() {
        TimeZone tz = TimeZone.getDefault();
        // Passing false requests the standard-time short name even during daylight saving, e.g.
        // EST for America/New_York in summer.
        return tz.getDisplayName(false,TimeZone.SHORT);
    }

    public static String getTimeZoneId() {
        TimeZone tz = TimeZone.getDefault();
        // Returns the region id, such as Asia/Shanghai, which does not depend on the locale the
        // way the display name does.
        return tz.getID();
    }

    public static boolean isSpecialRom() {
        // True when any of the seven c checks holds; || stops at the first true one, so later
        // checks may not run.
        if (com.syvetor.base.qmui.c.m() || com.syvetor.base.qmui.c.l() || com.syvetor.base.qmui.c.j() || com.syvetor.base.qmui.c.n() || com.syvetor.base.qmui.c.p() || com.syvetor.base.qmui.c.q() || com.syvetor.base.qmui.c.k()) {
            return true;
        }
        return false;
    }
}
