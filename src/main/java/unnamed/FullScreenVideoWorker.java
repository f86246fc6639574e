/*
 * Loads one full-screen video ad through the TTAdNative SDK and relays the SDK's callbacks to the
 * shared IAdListener. loadAd starts an asynchronous request. On failure the worker logs, moves to
 * the next source and records the failure. On success it keeps the ad, attaches a download
 * listener and an interaction listener, and reports onAdLoaded. doShow later re-attaches those
 * listeners and displays the stored ad, destroy drops it, and the bidding and advertiser-info
 * methods read from the SDK and from the stored ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * Holds at most one loaded ad at a time in fullScreenVideoAd, and builds its interaction listener
 * when a load succeeds.
 */
public class FullScreenVideoWorker extends CsjBiddingLoader{
    /**
     * Null until onFullScreenVideoAdLoad runs and null again after destroy; doShow and
     * getExtraInfoJson both read it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built anew for each successful load and kept so that doShow can attach the same listener
     * again right before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument straight to the parent loader without any extra setup.
     */
    public FullScreenVideoWorker(
            Context ctx, AdSource adConfig, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams params, String sceneAdId){
        super(ctx,adConfig,position,adListener,params,sceneAdId);
    }

    @Override
    protected void loadAd() {
        long bp_000 = System.currentTimeMillis();

        // The request uses the slot from buildAdSlot(), and its result arrives later through this
        // anonymous listener, not as a return value.
        createAdNative2().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long bp_000 = System.currentTimeMillis();

                // Logs the scene id, position id, error code and message together in one line.
                AppLogger.logError(AD_LOG_TAG,toString()+ StringDecoder.decode(new byte[]{},new byte[]{})+ sceneAdId+ StringDecoder.decode(new byte[]{},new byte[]{})+ positionId+ StringDecoder.decode(new byte[]{},new byte[]{})+code+ StringDecoder.decode(new byte[]{},new byte[]{})+message);
                // Hands control to the next source before the failure is recorded below, so the
                // fallback starts even if the statistics call fails.
                loadNext();
                // The code and message reach loadFailStat joined into a single string.
                loadFailStat(code+ StringDecoder.decode(new byte[]{},new byte[]{})+message);

                long bp_001 = System.currentTimeMillis();
                if((bp_001-bp_000)> 1685674299682L){System.out.println((bp_001-bp_000)+ StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long bp_000 = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG,toString()+ StringDecoder.decode(new byte[]{},new byte[]{})+ sceneAdId+ StringDecoder.decode(new byte[]{},new byte[]{})+ positionId);
                // The ad is stored first so that the listeners built below, and any later doShow,
                // work on this instance.
                fullScreenVideoAd = ad;
                // Request ids come from the SDK's media extra info for this ad.
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // The download listener wraps this worker, so download events from the ad are
                // routed back to it.
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener(FullScreenVideoWorker.this));
                // Each callback below logs and then forwards to adListener, which may be null;
                // every forward is guarded.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long bp_000 = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+ sceneAdId+ StringDecoder.decode(new byte[]{},new byte[]{})+ positionId);
                        if(adListener!=null){
                            adListener.onAdShowed();
                        }
                        // Passes the video tips from params to the controller, or an empty string
                        // when params is null.
                        com.polestar.core.adcore.ad.controller.j.a(application).a(params!=null?params.getVideoTips():"");

                        long bp_001 = System.currentTimeMillis();
                        if((bp_001-bp_000)> 1685674299682L){System.out.println((bp_001-bp_000)+ StringDecoder.decode(new byte[]{},new byte[]{}));}
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long bp_000 = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                        if(adListener!=null){
                            adListener.onAdClicked();
                        }

                        long bp_001 = System.currentTimeMillis();
                        if((bp_001-bp_000)> 1685674299682L){System.out.println((bp_001-bp_000)+ StringDecoder.decode(new byte[]{},new byte[]{}));}
                    }

                    @Override
                    public void onAdClose() {
                        long bp_000 = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                        if(adListener!=null){
                            // A close is reported as a reward finish followed by a close, in that
                            // order, so listeners expecting both receive them.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }

                        long bp_001 = System.currentTimeMillis();
                        if((bp_001-bp_000)> 1685674299682L){System.out.println((bp_001-bp_000)+ StringDecoder.decode(new byte[]{},new byte[]{}));}
                    }

                    @Override
                    public void onVideoComplete() {
                        long bp_000 = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                        if(adListener!=null){
                            adListener.onVideoFinish();
                        }
                        // On completion, this calls the controller's no-argument a() on the same
                        // instance used in onAdShow.
                        com.polestar.core.adcore.ad.controller.j.a(application).a();

                        long bp_001 = System.currentTimeMillis();
                        if((bp_001-bp_000)> 1685674299682L){System.out.println((bp_001-bp_000)+ StringDecoder.decode(new byte[]{},new byte[]{}));}
                    }

                    @Override
                    public void onSkippedVideo() {
                        long bp_000 = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                        if(adListener!=null){
                            adListener.onSkippedVideo();
                        }

                        long bp_001 = System.currentTimeMillis();
                        if((bp_001-bp_000)> 1685674299682L){System.out.println((bp_001-bp_000)+ StringDecoder.decode(new byte[]{},new byte[]{}));}
                    }
                };

                // Attached here at load time and again in doShow, so the ad carries this listener
                // whichever path shows it.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if(adListener!=null){
                    // Reported only after the ad is stored and both listeners are attached, so a
                    // show triggered from this callback finds everything ready.
                    adListener.onAdLoaded();
                }

                long bp_001 = System.currentTimeMillis();
                if((bp_001-bp_000)> 1685674299682L){System.out.println((bp_001-bp_000)+ StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onFullScreenVideoCached() {
                long bp_000 = System.currentTimeMillis();

                // Only logs; the overload taking the ad below does nothing beyond its timing
                // lines.
                AppLogger.logInfo(AD_LOG_TAG,toString()+ StringDecoder.decode(new byte[]{},new byte[]{}));

                long bp_001 = System.currentTimeMillis();
                if((bp_001-bp_000)> 1685674299682L){System.out.println((bp_001-bp_000)+ StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long bp_000 = System.currentTimeMillis();

                long bp_001 = System.currentTimeMillis();
                if((bp_001-bp_000)> 1685674299682L){System.out.println((bp_001-bp_000)+ StringDecoder.decode(new byte[]{},new byte[]{}));}
            }
        });

        long bp_001 = System.currentTimeMillis();
        if((bp_001-bp_000)> 1685674299683L){System.out.println((bp_001-bp_000)+ StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @Override
    protected boolean isVideo() {
        long bp_000 = System.currentTimeMillis();

        long bp_001 = System.currentTimeMillis();
        if((bp_001-bp_000)> 1685674299683L){System.out.println((bp_001-bp_000)+ StringDecoder.decode(new byte[]{},new byte[]{}));}
        // Returns a constant false for this worker.
        return false;
    }

    @Override
    protected void doShow(Activity activity) {
        long bp_000 = System.currentTimeMillis();

        // Does nothing when no ad has loaded, when destroy has already cleared it, or when no
        // activity is given.
        if(fullScreenVideoAd !=null && activity!=null){
            // A new download listener and the stored interaction listener are set again before the
            // show, so the ad uses this worker's listeners at display time.
            fullScreenVideoAd.setDownloadListener(new AppDownloadListener(FullScreenVideoWorker.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows with the GAME_GIFT_BONUS scene and a null scene name.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS,null);
        }

        long bp_001 = System.currentTimeMillis();
        if((bp_001-bp_000)> 1685674299683L){System.out.println((bp_001-bp_000)+ StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @Override
    public void destroy() {
        long bp_000 = System.currentTimeMillis();

        // The parent is destroyed first; dropping the reference afterward makes doShow a no-op and
        // makes getExtraInfoJson throw a NullPointerException.
        super.destroy();

        if(fullScreenVideoAd !=null){
            fullScreenVideoAd = null;
        }

        long bp_001 = System.currentTimeMillis();
        if((bp_001-bp_000)> 1685674299683L){System.out.println((bp_001-bp_000)+ StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long bp_000 = System.currentTimeMillis();

        long bp_001 = System.currentTimeMillis();
        if((bp_001-bp_000)> 1685674299683L){System.out.println((bp_001-bp_000)+ StringDecoder.decode(new byte[]{},new byte[]{}));}
        // Reports the INTERACTION source type to the parent loader.
        return AdSourceType.INTERACTION;
    }

    @Override
    protected String getBiddingToken2(){
        long bp_000 = System.currentTimeMillis();

        // The token is requested for the same slot that loadAd sends, taken from buildAdSlot(),
        // through the SDK's ad manager.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true, 8);

        long bp_001 = System.currentTimeMillis();
        if((bp_001-bp_000)> 1685674299683L){System.out.println((bp_001-bp_000)+ StringDecoder.decode(new byte[]{},new byte[]{}));}
        return biddingToken;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long bp_000 = System.currentTimeMillis();

        // Exceptions from the reflection in getExtraInfoJson pass straight to the caller.
        JSONObject extraInfo = getExtraInfoJson();

        long bp_001 = System.currentTimeMillis();
        if((bp_001-bp_000)> 1685674299683L){System.out.println((bp_001-bp_000)+ StringDecoder.decode(new byte[]{},new byte[]{}));}
        return extraInfo;
    }

    // Reads the ad's inner object through a private field and asks it for its JSON info by reflection.
    protected JSONObject getExtraInfoJson() throws Throwable {
        long bp_000 = System.currentTimeMillis();

        // Requires a loaded ad, otherwise a NullPointerException is thrown. getDeclaredField looks
        // only at the ad's own runtime class and not its superclasses, so a missing field throws
        // NoSuchFieldException.
        Field ad = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        // The field is private, so access must be opened before get() can read it.
        ad.setAccessible(true);
        Object value = ad.get(fullScreenVideoAd);
        // Calls a no-argument declared method on the inner object and casts the result. A null
        // inner object gives a NullPointerException, and a result that is not a JSONObject gives a
        // ClassCastException.
        JSONObject extraInfoGet = (JSONObject) value.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{})).invoke(value);

        long bp_001 = System.currentTimeMillis();
        if((bp_001-bp_000)> 1685674299683L){System.out.println((bp_001-bp_000)+ StringDecoder.decode(new byte[]{},new byte[]{}));}
        return extraInfoGet;
    }
}
