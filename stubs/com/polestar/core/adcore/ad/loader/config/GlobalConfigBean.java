// Stand-in for the maker's ad SDK (not served): the SDK's global config (ad frequency switch).
package com.polestar.core.adcore.ad.loader.config;

public class GlobalConfigBean {
    public AdFrequencyConfig adFrequencyConfig;

    public static class AdFrequencyConfig {
        public int l;
    }
}
