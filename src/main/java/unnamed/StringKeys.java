/*
 * Groups decoded string constants in nested interfaces. Each field is implicitly public static
 * final and is decoded when its interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringKeys {

    interface PathKeys {
        String ROOT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

        interface MessageKeys {
            String MESSAGE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    interface TagKeys {
        String TAG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

        interface NameKeys {
            String NAME_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
