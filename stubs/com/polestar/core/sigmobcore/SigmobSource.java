// Stand-in for the maker's ad SDK (not served): the Sigmob ad network, the app's id and its key there.
package com.polestar.core.sigmobcore;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

public class SigmobSource extends AdSource {
    private final String sigmobAppKey;

    public SigmobSource(String sourceType, String appId, String sigmobAppKey) {
        super(sourceType, appId);
        this.sigmobAppKey = sigmobAppKey == null ? "" : sigmobAppKey;
    }

    public String getSigmobAppKey() { return sigmobAppKey; }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        return unnamed.AdWorkerFactory2.createAdWorker(context, this, item, listener, params, sceneAdId);
    }
}
