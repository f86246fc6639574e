/*
 * Holds eight string constants, each produced by StringDecoder when the interface is initialised.
 * As interface fields they are implicitly public, static and final.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys2 {
    final String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    final String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    final String keyC = StringDecoder.decode(new byte[]{}, new byte[]{});
    final String keyD = StringDecoder.decode(new byte[]{}, new byte[]{});
    final String keyE = StringDecoder.decode(new byte[]{}, new byte[]{});
    final String keyF = StringDecoder.decode(new byte[]{}, new byte[]{});
    final String keyG = StringDecoder.decode(new byte[]{}, new byte[]{});
    final String keyH = StringDecoder.decode(new byte[]{}, new byte[]{});
}
