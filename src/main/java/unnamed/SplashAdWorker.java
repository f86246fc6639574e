/*
 * Reuses the load and show flow of ExpressInterstitialWorker unchanged and only reports the ad
 * source type as SPLASH.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

public class SplashAdWorker extends ExpressInterstitialWorker {

    /**
     * Passes every argument to the superclass unchanged.
     */
    public SplashAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneId) {
        super(context, adSource,positionConfigItem, adListener, params, sceneId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType ret = AdSourceType.SPLASH;
        long elapsedTime = System.currentTimeMillis() - startTime;
    
        if(elapsedTime > 1685674298566L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
