/*
 * Static helpers read device, network, locale, package and screen details from Android system
 * services and from Java's NetworkInterface API. Most catch failures and return a fallback such as
 * "", 0, false or null instead of throwing. There are exceptions: getDeviceId2, getScreenSize and
 * getPhoneNumber catch nothing, or only SecurityException, so a missing service makes them throw.
 * Two bits of state are kept in static fields: the tablet check result, computed on the first
 * call, and the channel, which keeps the first non-empty value it is given.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

/**
 * 设备管理类
 */
public class DeviceUtils {

    /**
     * Set together with tablet, so that the screen size is only inspected once per process.
     */
    private static boolean tabletChecked;
    private static boolean tablet;
    private static String channel;
    /**
     * Evaluated once when the class loads; true on API level 19 and above.
     */
    public static final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    private static boolean isLargeScreen(Context context) {
        // The mask isolates the screen-size bits; the size constants rise from small to
        // extra-large, so >= LARGE counts both large and extra-large screens.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Caches the first answer, so later calls ignore their context; the fields are not
     * synchronized, but racing threads compute the same value.
     */
    public static boolean isTablet(Context context) {
        if (tabletChecked)
            return tablet;
        tabletChecked = true;
        tablet = isLargeScreen(context);
        return tablet;
    }

    /**
     * false for a null context, a missing service or no active network; only NoSuchFieldError is
     * caught, so other exceptions reach the caller.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        try {
            if (context != null) {
                ConnectivityManager cm = ContextCompat.getSystemService(context, ConnectivityManager.class);
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    result = info != null && info.isConnected();
                }
            }
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }
        return result;
    }
    
    public static String getDeviceId2(Context context) {
        // A missing TelephonyManager leads to a NullPointerException below, since only
        // SecurityException is caught, which is turned into "".
        TelephonyManager telephonyManager = ContextCompat.getSystemService(context, TelephonyManager.class);
        try {
            return telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        // Returns null for a null context rather than an empty string.
        return context != null ? Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{})) : null;
    }
    
    public static boolean isWifiConnected(Context context) {
        boolean result = false;
        try {
            if (context != null) {
                ConnectivityManager cm = ContextCompat.getSystemService(context, ConnectivityManager.class);
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        // Only a connected network of type WIFI gives true; mobile or any other
                        // type gives false.
                        result = (info.getType() == ConnectivityManager.TYPE_WIFI);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    public static String getSimOperator3(Context context) {
        // The starting value is also the result for a null context or for any Throwable thrown by
        // the telephony calls.
        String imsi = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                TelephonyManager telManager = ContextCompat.getSystemService(context, TelephonyManager.class);
				imsi = telManager.getSimOperator();
			} catch (Throwable e) {
			}
        }
        return imsi;
    }

    public static String getCountryCode(Context context) {
        String code = null;
        try {
            TelephonyManager tm = ContextCompat.getSystemService(context, TelephonyManager.class);
            if (tm != null) {
                code = tm.getSimCountryIso();
            }
        } catch (Throwable igonre) {}
        // Falls back to the default locale's country, lowercased; with no SIM and a default locale
        // of en_US the result is "us".
        if (code == null || code.equals("")) {
            Locale locale = Locale.getDefault();
            code = locale.getCountry().toLowerCase();
        }
        return code;
    }

    public static String getLocale(Context context) {
        Locale locale = Locale.getDefault();
        String locString = null;
        try {
            TelephonyManager tm = ContextCompat.getSystemService(context, TelephonyManager.class);
            if (tm != null) {
                locString = tm.getSimCountryIso();
                // When the SIM gives a country, the language comes from the default locale and the
                // country from the SIM, so a device set to French with a "de" SIM combines "fr"
                // and "de".
                if (locString != null && !locString.equals("")) {
                    locString = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locString.toLowerCase());
                }
            }
        } catch (Throwable igonre) {}
        // Without a SIM country, both parts come from the default locale, for example "zh" and
        // "cn" for zh_CN.
        if (locString == null || locString.equals("")) {
            locString = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (locString == null) {
            locString = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return locString;
    }

    public static String getNetworkType(Context context) {
        String type = "";
        try {
            ConnectivityManager manager = ContextCompat.getSystemService(context, ConnectivityManager.class);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // No active network gives "", the same result as a failure inside the try block.
            if (info == null) {
                return "";
            }
            if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                type = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes fall into five groups, each set to its own string: the
                // GPRS/EDGE/CDMA/iDEN/1xRTT group, the EVDO/eHRPD/HSPA group, UMTS alone, LTE
                // alone, and every other subtype.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_1xRTT: {
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    }
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP: {
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    }
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                type = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    public static String getVersionName(Context context) {
        // "" is kept only when the lookup throws; a package with no version name returns null.
        String versionName = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public static int getVersionCode(Context context) {
        // 0 means the package lookup failed.
        int version = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version;
    }

    public static String getScreenSize(Context context) {
        // Both values are read from the WindowManager's default display; a missing WindowManager
        // throws, since nothing is caught here.
        DisplayMetrics metric = new DisplayMetrics();
        (ContextCompat.getSystemService(context, WindowManager.class))
                .getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // width
        int height = metric.heightPixels;
        // Joins the two pixel counts with a separator string, so 1080 by 2340 gives "1080", the
        // separator, then "2340".
        return width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
    }
    
    /**
     * 获得用户的电话号码
     */
    public static String getPhoneNumber(Context context){
        if (null!= context) {
            // Nothing is caught here, so a missing service or a denied telephony permission
            // reaches the caller as an exception.
            return (ContextCompat.getSystemService(context, TelephonyManager.class))
                .getLine1Number();
        }
        return "";
    }
    
    /**
     * 获得屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
    
    /**
     * 获得MAC地址
     */
    public static String getMacAddress() {  
        // null is returned when any step fails, for example when no local address is found or the
        // interface reports no hardware address.
        String macAddress= null;  
        try {  
            byte[]addr = NetworkInterface.getByInetAddress(getLocalInetAddress()).getHardwareAddress();  
            StringBuffer buf = new StringBuffer();  
            for (int i = 0; i < addr.length; i++) {  
                if (i != 0) {  
                    buf.append(':');  
                }  
                // Masking with 0xff turns a negative byte into 0–255, so -1 becomes "ff"; a single
                // digit gets a leading zero, so 0x0a gives "0a" and the MAC reads like "0A:FF:…".
                String hex = Integer.toHexString(addr[i] & 0xff);  
                if (hex.length() == 1) {  
                    hex = "0" + hex;  
                }  
                buf.append(hex);  
            }  
            macAddress = buf.toString().toUpperCase();  
        }catch(Exception e) {  
        }
        return macAddress;
    }
    
    /**
      * 获取移动设备本地IP
      */
    public static InetAddress getLocalInetAddress(){  
        // Scans interfaces in enumeration order and returns the first address that is not loopback
        // and whose text lacks a given substring, or null when none qualifies or a SocketException
        // occurs.
        InetAddress ip = null;  
        try{  
            //列举  
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();  
            while(en_netInterface.hasMoreElements()) {//是否还有元素  
                NetworkInterface ni = en_netInterface.nextElement();//得到下一个元素  
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();//得到一个ip地址的列举  
                while(en_ip.hasMoreElements()) {  
                    ip = en_ip.nextElement();  
                    // A rejected address is set back to null so that an interface whose addresses
                    // all fail cannot end the outer loop with one of them.
                    if(!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1)  
                    break;  
                    else  
                    ip = null;  
                }  
                if(ip != null) {  
                    break;  
                }  
            }  
        }catch(SocketException e) {  
            e.printStackTrace();  
        }  
        return ip;  
    }
    
    /**
     * 渠道
     */
    public static String getChannel(Context context) {
        // Returns "" rather than null while no channel is set; the context is not read.
        if (TextUtils.isEmpty(channel)) {
            return "";
        }
        return channel;
    }
    
    /**
     * 设置渠道
     */
    public static void setChannel(String mChannel) {
        // 设置静态变量
        if (TextUtils.isEmpty(channel)) {
            // The first non-empty value wins: setChannel("a") then setChannel("b") keeps "a",
            // while a null or "" passed first leaves the slot open for a later call.
            channel = mChannel;
        }
    }
}
