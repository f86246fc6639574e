/*
 * Holds three public constants, each decoded once from a single-byte array when the class is first
 * used.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class ConfigConstants {
    public static final String VALUE_A = StringDecoder.decode(new byte[]{-34}, new byte[]{});
    public static final String VALUE_B = StringDecoder.decode(new byte[]{74}, new byte[]{});
    public static final String VALUE_C = StringDecoder.decode(new byte[]{-63}, new byte[]{});
}
