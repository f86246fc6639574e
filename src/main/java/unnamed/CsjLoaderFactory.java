/*
 * Picks the CSJ ad loader class for an ad position from its configured ad type code and builds it
 * with the same six arguments. Only a CSJSource gets a loader. Any other source, a null position
 * (read as type -1) or a type outside 1 to 16 yields null, so callers must check the result before
 * using it.
 */
package unnamed;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.csjcore.CSJSource;

public class CsjLoaderFactory {

    /**
     * 根据配置，返回穿山甲的 loader
     */
    public static AdLoader createLoader(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem position, IAdListener listener, AdWorkerParams params, String sceneAdId) {
        // A null position maps to -1, which no case matches, so the method returns null rather
        // than throwing.
        int adType = position != null ? position.getAdType() : -1;
        AdLoader loader = null;
        // The type code is used only for a CSJSource; for any other AdSource the switch is skipped
        // and null is returned.
        if (adsource instanceof CSJSource) {
            // Each code from 1 to 16 maps to exactly one loader class, and every one is built from
            // the same ctx, adsource, position, listener, params and sceneAdId; for example,
            // adType 2 builds a RewardVideoLoader and adType 7 builds a SplashAdWorker3.
            switch (adType) {
                case 1:
                    loader = new FeedAdLoader(ctx, adsource, position, listener, params, sceneAdId);
                    break;
                case 2:
                    loader = new RewardVideoLoader(ctx, adsource, position, listener, params, sceneAdId);
                    break;
                case 3:
                    loader = new ExpressAdWorker(ctx, adsource, position, listener, params, sceneAdId);
                    break;
                case 4:
                    loader = new NativeAdLoader2(ctx, adsource, position, listener, params, sceneAdId);
                    break;
                case 5:
                    loader = new DrawFeedAdLoader(ctx, adsource, position, listener, params, sceneAdId);
                    break;
                case 6:
                    loader = new TtBannerAdWorker(ctx, adsource, position, listener, params, sceneAdId);
                    break;
                case 7:
                    loader = new SplashAdWorker3(ctx, adsource, position, listener, params, sceneAdId);
                    break;
                case 8:
                    loader = new ExpressNativeAd(ctx, adsource, position, listener, params, sceneAdId);
                    break;
                case 9:
                    loader = new TTExpressBannerAd(ctx, adsource, position, listener, params, sceneAdId);
                    break;
                case 10:
                    loader = new TTFullScreenVideoWorker(ctx, adsource, position, listener, params, sceneAdId);
                    break;
                case 11:
                    loader = new FullScreenVideoWorker2(ctx, adsource, position, listener, params, sceneAdId);
                    break;
                case 12:
                    loader = new FullScreenVideoWorker(ctx, adsource, position, listener, params, sceneAdId);
                    break;
                case 13:
                    loader = new TtFullScreenVideoAdapter(ctx, adsource, position, listener, params, sceneAdId);
                    break;
                case 14:
                    loader = new ToutiaoNativeAdWorker(ctx, adsource, position, listener, params, sceneAdId);
                    break;
                case 15:
                    loader = new TtNativeAdWorker(ctx, adsource, position, listener, params, sceneAdId);
                    break;
                case 16:
                    loader = new SplashAdWorker2(ctx, adsource, position, listener, params, sceneAdId);
                    break;
                // Unknown codes, such as 0 or 17, leave loader null.
                default:
                    break;
            }
        }
        // A null result means no CSJ loader fits this source and position, and the caller has to
        // handle that case.
        return loader;
    }
}
