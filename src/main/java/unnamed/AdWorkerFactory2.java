/*
 * Picks the ad loader for one placement. Only a SigmobSource is handled: the position's ad type
 * selects a worker class, and every argument is passed to it unchanged. A null or different
 * source, a null position item or an unknown type all give null, so callers must check the result.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.sigmobcore.SigmobSource;

public class AdWorkerFactory2 {
    public static AdLoader createAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem, IAdListener adListener, AdWorkerParams params, String sourcePosition) {
        long l0 = System.currentTimeMillis();
        AdLoader adLoader = null;
        String sourceType = (adSource != null) ? adSource.getSourceType() : "";
        // A null position item gives -1, which matches no case, so the result is null.
        int adType = (positionItem != null) ? positionItem.getAdType() : -1;
        // Workers are only created for the one supported source type
        if (adSource instanceof SigmobSource) {
            // Type 1 builds the splash worker, 2 the reward video worker, 3 the interstitial
            // worker and 4 the native worker; any other value leaves adLoader null.
            switch (adType) {
            default:
              break;
            case 4:
              adLoader = new SigmobNativeAdWorker(context, adSource, positionItem, adListener, params, sourcePosition);
              break;
            case 3:
              adLoader = new SigmobInterstitialAdWorker(context, adSource, positionItem, adListener, params, sourcePosition);
              break;
            case 2:
              adLoader = new RewardVideoWorker3(context, adSource, positionItem, adListener, params, sourcePosition);
              break;
            case 1:
              adLoader = new SigmobSplashAdWorker(context, adSource, positionItem, adListener, params, sourcePosition);
              break;
            }
        }
        long l = System.currentTimeMillis() - l0;
        if (l > 1685674298831L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
