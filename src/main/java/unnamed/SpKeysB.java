package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Eleven string keys, each produced by StringDecoder.decode when the interface is first
 * initialized. None of them is a compile-time constant, so reading any one key runs all eleven
 * decodes.
 */
public interface SpKeysB {
    String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyC = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyD = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyF = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Formatted across two lines, but it is the same kind of call as the other keys.
     */
    String keyH = StringDecoder.decode(new byte[]{}, new byte[]{}
    );

    String keyI = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyJ = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyK = StringDecoder.decode(new byte[]{}, new byte[]{});
}
