/*
 * Answers two connectivity questions using Android and Java networking APIs. isNetworkAvailable
 * asks ConnectivityManager about the active network, and hasMatchingInterface scans the device's
 * network interfaces for either of two decoded names.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils2 {
    /**
     * Whether the active network reports itself as available.
     */
    public static boolean isNetworkAvailable(Context context) {
        long start = System.currentTimeMillis();
        // A null context, a missing ConnectivityManager and no active network each give false
        // rather than an exception.
        if (null == context) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1685674297902L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        ConnectivityManager connManager = ContextCompat.getSystemService(context, ConnectivityManager.class);
        if (null == connManager) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1685674297902L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Reading the active network requires the ACCESS_NETWORK_STATE permission, and the answer
        // covers only the currently active network.
        NetworkInfo info = connManager.getActiveNetworkInfo();
        if (null == info) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1685674297902L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // isAvailable reports whether a connection is possible, not whether one is currently
        // established.
        boolean available = info.isAvailable();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    /**
     * Whether a network interface with one of the two expected names exists.
     *
     * @return true if such an interface was found
     */
    public static boolean hasMatchingInterface() {
        long start = System.currentTimeMillis();
        try {
            // Returns true at the first interface whose name equals either decoded string exactly,
            // case-sensitively. If getNetworkInterfaces returns null, Collections.list throws.
            // That exception and any SocketException are caught, printed and reported as false.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || networkInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})
                )) {
                    long duration = System.currentTimeMillis() - start;
                    if (duration > 1685674297902L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached when no interface matched or listing failed.
        return false;
    }
}
