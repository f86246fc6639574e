/*
 * Wraps a GlobalConfigBean that is fixed at construction, and reports whether ad frequency
 * configuration is switched on by reading a flag on the bean's adFrequencyConfig.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.config.GlobalConfigBean;

public class AdConfigHolder {
    private final GlobalConfigBean config;

    public AdConfigHolder(GlobalConfigBean config) {
        this.config = config;
    }

    public GlobalConfigBean getConfig() {
        final long start = System.currentTimeMillis();
        GlobalConfigBean res = config;
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297624L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public boolean isFrequencyConfigEnabled() {
        final long start = System.currentTimeMillis();
        // A null config or a null adFrequencyConfig counts as disabled rather than throwing, and
        // only a flag value of exactly 1 enables it; 0, 2 or any other value reads as off.
        boolean res = getConfig() != null && getConfig().adFrequencyConfig != null && getConfig().adFrequencyConfig.l == 1;
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297624L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }
}
