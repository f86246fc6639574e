/*
 * Groups shared constants in two nested interfaces: three small integer codes and ten string keys.
 * Each string key is produced by StringDecoder.decode when its interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface GiftConstants {
    /**
     * Interface fields are implicitly public static final, so these three codes are compile-time
     * constants, with values 0 through 2.
     */
    interface IntCodes {
        int valueZero = 0;
        int valueOne = 1;
        int valueTwo = 2;
    }

    /**
     * All ten decode calls run once, when StringKeys is first initialized, not on each use of a
     * key.
     */
    interface StringKeys {
        String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFour = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFive = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keySix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keySeven = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyEight = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyNine = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTen = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
