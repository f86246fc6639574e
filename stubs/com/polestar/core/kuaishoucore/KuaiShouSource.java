// Stand-in for the maker's ad SDK (not served): the Kuaishou ad network and the app's id there; its loaders come
// from the app's Kuaishou factory.
package com.polestar.core.kuaishoucore;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

public class KuaiShouSource extends AdSource {
    public KuaiShouSource(String sourceType, String appId) { super(sourceType, appId); }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        return unnamed.AdLoaderFactory4.createAdLoader(context, this, item, listener, params, sceneAdId);
    }
}
