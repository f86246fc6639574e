/*
 * Turns an ad source and a position config into a concrete ad loader. Only a KuaiShouSource gets a
 * loader, and the position's numeric ad type picks which worker class is built. Any other source,
 * a null source, or an ad type with no case gives null. All nine constructors get the same six
 * arguments unchanged, so the factory only chooses the class and does no other setup.
 */
package unnamed;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.kuaishoucore.KuaiShouSource;
import com.syvetor.vipgift.StringDecoder;

public class AdLoaderFactory4 {

    /**
     * 根据配置，返回不同的adworker
     */
    public static AdLoader createAdLoader(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem position, IAdListener listener, AdWorkerParams params, String sdkAppId){
        long startTime = System.currentTimeMillis();
        String type = "";
        // The source type string is read whenever a source exists, but the switch below never uses
        // it. Only the instanceof check decides whether a loader is built.
        if(adsource != null){
            type = adsource.getSourceType();
        }
        // With no position the ad type stays -1, which matches no case below, so a null position
        // always yields a null loader.
        int adType = -1;
        if(position != null){
            adType = position.getAdType();
        }
        AdLoader worker = null;
        // instanceof is false for a null adsource, so a missing source skips the switch and the
        // method returns null without throwing.
        if (adsource instanceof KuaiShouSource) {
                // The ad type is mapped directly to a worker class. For example, adType 2 builds a
                // KsRewardVideoWorker and adType 7 builds a SplashAdLoader. Values 6 and 8, and
                // anything above 11, fall to default and leave the worker null.
                switch(adType){
                    case 1:
                        worker = new KsFeedAdWorker(ctx, adsource, position, listener, params, sdkAppId);
                        break;
                    case 2:
                        worker = new KsRewardVideoWorker(ctx, adsource, position, listener, params, sdkAppId);
                        break;
                    case 3:
                        worker = new KsInterstitialAdapter(ctx, adsource, position, listener, params, sdkAppId);
                        break;
                    case 4:
                        worker = new KsNativeAdWorker(ctx, adsource, position, listener, params, sdkAppId);
                        break;
                    case 5:
                        worker = new KsDrawAdLoader(ctx, adsource, position, listener, params, sdkAppId);
                        break;
                    case 7:
                        worker = new SplashAdLoader(ctx, adsource, position, listener, params, sdkAppId);
                        break;
                    case 9:
                        worker = new NativeInteractionAdWorker(ctx, adsource, position, listener, params, sdkAppId);
                        break;
                    case 10:
                        worker = new KsFullScreenVideoAdWorker(ctx, adsource, position, listener, params, sdkAppId);
                        break;
                    case 11:
                        worker = new KsFullScreenVideoWrapper(ctx, adsource, position, listener, params, sdkAppId);
                        break;
                    default:
                        break;
                }
        }
        long time = System.currentTimeMillis() - startTime;
        if(time>1685674298211L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Callers must handle a null result, because unsupported sources and unmatched ad types
        // both return null rather than throwing.
        return worker;

    }

}
