/*
 * Maps the device's current network type, as reported by the utilcode NetworkUtils, to a decoded
 * label string. Each branch of the switch assigns its own label, then times the lookup and prints
 * the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

public class NetworkStatus
{
	public static String getNetworkTypeName(Context context){


		long start = System.currentTimeMillis();

		String ret;
		// Ethernet and the default branch break to the shared return at the end, while the other
		// cases return directly; both paths return the label just assigned to ret.
		switch (NetworkUtils.getNetworkType()) {
		case NETWORK_ETHERNET:
			ret = StringDecoder.decode(new byte[]{}, new byte[]{});

			long end = System.currentTimeMillis();

			long duration = end - start;
			if (duration > 1685674297708L) {
				System.out.println(duration + StringDecoder.decode(new byte[]{},
						new byte[]{}));
			}

			break;

		case NETWORK_WIFI:
			ret = StringDecoder.decode(new byte[]{}, new byte[]{});

			end = System.currentTimeMillis();

			duration = end - start;
			if (duration > 1685674297708L) {
				System.out.println(duration + StringDecoder.decode(new byte[]{},
						new byte[]{}));
			}

			return ret;

		case NETWORK_4G:
			ret = StringDecoder.decode(new byte[]{}, new byte[]{});

			end = System.currentTimeMillis();

			duration = end - start;
			if (duration > 1685674297708L) {
				System.out.println(duration + StringDecoder.decode(new byte[]{},
						new byte[]{}));
			}

			return ret;

		case NETWORK_3G:
			ret = StringDecoder.decode(new byte[]{}, new byte[]{});

			end = System.currentTimeMillis();

			duration = end - start;
			if (duration > 1685674297708L) {
				System.out.println(duration + StringDecoder.decode(new byte[]{},
						new byte[]{}));
			}

			return ret;

		case NETWORK_2G:
			ret = StringDecoder.decode(new byte[]{}, new byte[]{});

			end = System.currentTimeMillis();

			duration = end - start;
			if (duration > 1685674297708L) {
				System.out.println(duration + StringDecoder.decode(new byte[]{},
						new byte[]{}));
			}

			return ret;

		// Unknown and no-network states have their own cases rather than falling through to the
		// default branch.
		case NETWORK_UNKNOWN:
			ret = StringDecoder.decode(new byte[]{}, new byte[]{});

			end = System.currentTimeMillis();

			duration = end - start;
			if (duration > 1685674297708L) {
				System.out.println(duration + StringDecoder.decode(new byte[]{},
						new byte[]{}));
			}

			return ret;

		case NETWORK_NO:
			ret = StringDecoder.decode(new byte[]{}, new byte[]{});

			end = System.currentTimeMillis();

			duration = end - start;
			if (duration > 1685674297708L) {
				System.out.println(duration + StringDecoder.decode(new byte[]{},
						new byte[]{}));
			}

			return ret;

		// Reached for any network type that has no case of its own above.
		default:
			ret = StringDecoder.decode(new byte[]{}, new byte[]{});

			end = System.currentTimeMillis();

			duration = end - start;
			if (duration > 1685674297708L) {
				System.out.println(duration + StringDecoder.decode(new byte[]{},
						new byte[]{}));
			}

			break;
		}

		return ret;
    
	}

}
