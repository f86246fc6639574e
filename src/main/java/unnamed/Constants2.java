/*
 * Groups two decoded string tags inside a nested interface, whose fields are implicitly public
 * static final.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class Constants2 {

    public interface Keys {

        String tagA = StringDecoder.decode(new byte[]{-33, 86}, new byte[]{-98, 103});

        String tagB = StringDecoder.decode(new byte[]{-119, 123}, new byte[]{-56, 73});
    }

}
