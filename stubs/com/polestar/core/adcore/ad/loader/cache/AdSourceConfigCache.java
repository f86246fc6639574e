// Stand-in for the maker's ad SDK (not served): the ad networks' id configs, by network name.
package com.polestar.core.adcore.ad.loader.cache;

import com.polestar.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.polestar.core.adcore.ad.loader.config.PositionConfigFile;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigCache {
    private static final Map<String, AdSourceIDConfig> CONFIGS = new HashMap<>();

    /** The networks of the position config file (read on first use). */
    public static Map<String, AdSourceIDConfig> getAdSourceIdConfigs() {
        PositionConfigFile.load(null);
        synchronized (AdSourceConfigCache.class) {
            return new HashMap<>(CONFIGS);
        }
    }

    public static synchronized void put(AdSourceIDConfig config) { CONFIGS.put(config.adSource, config); }
}
