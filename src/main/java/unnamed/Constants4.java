/*
 * Package-private holder of decoded string keys; fields in an interface are implicitly public,
 * static and final, so each key is decoded once when the nested Keys interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

interface Constants4 {

    interface Keys {
        String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyC = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyD = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyF = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyG = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
