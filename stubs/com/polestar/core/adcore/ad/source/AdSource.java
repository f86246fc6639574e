// Stand-in for the maker's ad SDK (not served): one ad network (its source type name and app id). Each network's
// source makes the app's loaders through the app's factory for that network (createLoader).
package com.polestar.core.adcore.ad.source;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

public class AdSource {
    private final String sourceType;
    private final String appId;

    public AdSource(String sourceType, String appId) {
        this.sourceType = sourceType == null ? "" : sourceType;
        this.appId = appId == null ? "" : appId;
    }

    public String getSourceType() { return sourceType; }

    public String getAppId() { return appId; }

    /** The network that the position config names so (its ids from the config's sources), by its type. */
    public static AdSource of(String name, AdSourceIDConfig ids) {
        String appId = ids != null ? ids.appId : "";
        switch (name == null ? "" : name) {
            case "baidu": return new com.polestar.core.baiducore.BaiduSource(name, appId);
            case "sigmob": return new com.polestar.core.sigmobcore.SigmobSource(name, appId, ids != null ? ids.appKey : "");
            case "gdt": return new com.polestar.core.gdtcore.GDTSource(name, appId);
            case "csj": return new com.polestar.core.csjcore.CSJSource(name, appId);
            case "kuaishou": return new com.polestar.core.kuaishoucore.KuaiShouSource(name, appId);
            default: return new AdSource(name, appId);
        }
    }

    /** The app's loader for one ad of a position, made by this network's factory; null when it has none. */
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        return null;
    }

    @Override
    public String toString() { return sourceType; }
}
