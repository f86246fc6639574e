package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Five decoded string keys. Reading any one of them initializes the interface and decodes all
 * five.
 */
public interface SpKeysC {

    String keyA = StringDecoder.decode(new byte[]{}, new byte[]{}
    );

    String keyB = StringDecoder.decode(new byte[]{}, new byte[]{}
    );

    String keyC = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyD = StringDecoder.decode(new byte[]{}, new byte[]{}
    );

    String keyE = StringDecoder.decode(new byte[]{}, new byte[]{});
}
