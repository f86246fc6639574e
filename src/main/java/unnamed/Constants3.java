/*
 * Holds one shared string constant, decoded by StringDecoder when the interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Constants3 {
    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
}
