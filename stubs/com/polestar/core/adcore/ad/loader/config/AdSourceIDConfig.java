// Stand-in for the maker's ad SDK (not served): one ad network's app id config.
package com.polestar.core.adcore.ad.loader.config;

public class AdSourceIDConfig {
    public String adSource;
    public String appId;
    public String appKey;
}
