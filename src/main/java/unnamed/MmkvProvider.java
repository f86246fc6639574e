/*
 * Returns the MMKV store for an id by passing the id to MmkvUtils.getMmkv and handing its result
 * back unchanged.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

public class MmkvProvider {

    public static MMKV openStore(String storeId) {
        long startTime = System.currentTimeMillis();
        MMKV mmkv = MmkvUtils.getMmkv(storeId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297638L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mmkv;
    }
}
