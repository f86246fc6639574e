// Stand-in for the maker's ad SDK (not served): one ad network (its source type name and app id).
package com.polestar.core.adcore.ad.source;

public class AdSource {
    private final String sourceType;
    private final String appId;

    public AdSource(String sourceType, String appId) {
        this.sourceType = sourceType == null ? "" : sourceType;
        this.appId = appId == null ? "" : appId;
    }

    public String getSourceType() { return sourceType; }

    public String getAppId() { return appId; }

    @Override
    public String toString() { return sourceType; }
}
