/*
 * Holds four string constants in the nested Keys interface, each produced by StringDecoder.decode
 * once, when Keys is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AdConstants {
    interface Keys {
        String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFour = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
