// Stand-in for the maker's ad SDK (not served): the Sigmob ad network, the app's id and its key there.
package com.polestar.core.sigmobcore;

import com.polestar.core.adcore.ad.source.AdSource;

public class SigmobSource extends AdSource {
    private final String sigmobAppKey;

    public SigmobSource(String sourceType, String appId, String sigmobAppKey) {
        super(sourceType, appId);
        this.sigmobAppKey = sigmobAppKey == null ? "" : sigmobAppKey;
    }

    public String getSigmobAppKey() { return sigmobAppKey; }
}
