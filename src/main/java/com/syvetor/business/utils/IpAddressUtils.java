/*
 * Returns the device's IPv4 address as text, chosen by the type of the active connection.
 * getIpAddress2 asks ConnectivityManager for the active network. On mobile data it delegates to
 * getLocalIpv4Address, which walks the network interfaces. On Wi-Fi it reads the packed int from
 * WifiManager and formats it with intToIpString. Any other connection type, or no connection,
 * yields null, and both lookup methods take their services from AppHelper's application.
 */
package com.syvetor.business.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import androidx.core.content.ContextCompat;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class IpAddressUtils {
    ///返回 192.168.1.1 之类的地址

    public static String getIpAddress2() {
        ConnectivityManager connManager = ContextCompat.getSystemService(AppHelper.getApplication(), ConnectivityManager.class);

        NetworkInfo info = connManager.getActiveNetworkInfo();
        String ipAddress = null;
        if (info != null && info.isConnected()) {
            // Other connected types, such as Ethernet or VPN, match neither branch and leave
            // ipAddress null.
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {//当前使用2G/3G/4G网络

                ipAddress = getLocalIpv4Address();
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {//当前使用无线网络
                WifiManager wifiManager = ContextCompat.getSystemService(AppHelper.getApplication(), WifiManager.class);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                ipAddress = intToIpString(wifiInfo.getIpAddress());
            }
        }
        return ipAddress;
    }


    /**
     * 获取本地IPv4地址（仅在移动网络下）
     *
     * @return String--本地IP地址，获取不到时为 null
     */
    public static String getLocalIpv4Address() {

        ConnectivityManager connManager = ContextCompat.getSystemService(AppHelper.getApplication(), ConnectivityManager.class);
        NetworkInfo info = connManager.getActiveNetworkInfo();
        // The mobile check is repeated here, so calling this method directly while on Wi-Fi
        // returns null.
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {//当前使用2G/3G/4G网络
                try {
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface nif = en.nextElement();
                        for (Enumeration<InetAddress> inet = nif.getInetAddresses(); inet.hasMoreElements(); ) {
                            InetAddress ip = inet.nextElement();
                            // The first non-loopback IPv4 address in enumeration order wins and
                            // IPv6 addresses are skipped, so the result depends on the platform's
                            // interface ordering.
                            if (!ip.isLoopbackAddress() && ip instanceof Inet4Address) {
                                return ip.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    // A SocketException from listing the interfaces falls through to the null
                    // return.
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 将IPv4地址转换成字符串
     */
    public static String intToIpString(int paramInt) {

        // WifiInfo packs the first octet into the lowest byte, so bytes are emitted from low to
        // high, and the 0xFF mask after each arithmetic shift drops sign extension; e.g.
        // 0x0101A8C0 gives 192, 168, 1 and 1, joined by the decoded separators.
        return (paramInt & 0xFF) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + (paramInt >> 8 & 0xFF) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + (paramInt >> 16 & 0xFF) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + (paramInt >> 24 & 0xFF);
    }
}
