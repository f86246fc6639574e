/*
 * Picks the ad worker for one ad source and placement, and returns it to the caller. The choice is
 * made only for sources that are GDTSource instances, and then by the placement's numeric ad type.
 * Every worker built here gets the same six constructor arguments. The method returns null when
 * the source is not a GDTSource, when the placement is null, or when the type matches none of the
 * listed codes.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.gdtcore.GDTSource;

public class AdWorkerFactory {

    /**
     * Returns a new AdWorker2 subclass, or null when nothing matches, so callers must handle a
     * null loader.
     */
    public static AdLoader createAdWorker(Context context, AdSource adp, PositionConfigBean.PositionConfigItem pi, IAdListener listener, AdWorkerParams params, String userId) {
        long startTime = System.currentTimeMillis();
        String channel = adp != null ? adp.getSourceType() : "";
        // A null placement gives -1, which matches no case below, so the result is null.
        int adType = pi != null ? pi.getAdType() : -1;
        AdWorker2 adWorker = null;
        // A null adp fails this instanceof test, so a null source also yields null without any
        // exception.
        if (adp instanceof GDTSource) {
            // Each case maps one ad-type code to one worker class, for example type 9 gives
            // GdtInterstitialWorker and type 10 gives GdtInterstitialAdWorker.
            switch (adType) {
                case 3:
                    adWorker = new GdtNativeAdWorker(context,adp,pi,listener,params,userId);
                    break;
                case 22:
                    adWorker = new SplashAdapter(context,adp,pi,listener,params,userId);
                    break;
                case 23:
                    adWorker = new SplashWorker(context, adp, pi, listener, params, userId);
                    break;
                case 6:
                    adWorker = new GdtRewardVideoWorker2(context,adp,pi,listener,params,userId);
                    break;
                case 7:
                    adWorker = new GdtBannerWorker(context, adp, pi, listener, params, userId);
                    break;
                case 8:
                    adWorker = new GdtRewardVideoWorker(context, adp, pi, listener, params, userId);
                    break;
                case 9:
                    adWorker = new GdtInterstitialWorker(context,adp,pi,listener,params,userId);
                    break;
                case 10:
                    adWorker = new GdtInterstitialAdWorker(context, adp, pi, listener, params, userId);
                    break;
                case 11:
                    adWorker = new RewardVideoWorker2(context,adp,pi,listener,params,userId);
                    break;
                case 12:
                    adWorker = new NativeFeedWorker(context,adp,pi,listener,params,userId);
                    break;
                case 13:
                    adWorker = new NativeBannerAdWorker(context, adp, pi, listener, params, userId);
                    break;
                // Any other code leaves adWorker null.
                default:
                    break;
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adWorker;
    }
}
