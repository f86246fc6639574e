package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Two decoded string keys, computed when the interface is initialized.
 */
public interface SpKeysA {
    String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});
}
