/*
 * Adapts an SDK full-screen video ad to the ad loading framework inherited from
 * AbstractEcpmLoader. loadAfterInit creates the FullScreenVideoAd with a listener, applies request
 * parameters and the app sid, then starts loading. The listener turns SDK events into IAdListener
 * callbacks; on any load or download failure it records the reason and hands off to the next
 * source through loadNext. Every method shares the videoAd field, which is null until
 * loadAfterInit runs, so doShow, which calls show on it unchecked, relies on loading having been
 * started first. Bidding results go back to the same ad object: a win when the ad is shown, a loss
 * through biddingECPMLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class FullVideoAdWorker extends AbstractEcpmLoader {

    /**
     * Created in loadAfterInit and null before that, which is why the show callback and
     * biddingECPMLoss test it before use.
     */
    private FullScreenVideoAd videoAd;

    /**
     * Returns the superclass answer unchanged; the surrounding timing, repeated in every method
     * here, prints the elapsed milliseconds only when they exceed the fixed threshold.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298566L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return isSupportCalculateECPM;
    }

    /**
     * Adds no state of its own; everything except videoAd is held by the superclass.
     */
    public FullVideoAdWorker(Context context, AdSource sdkSupplier, PositionConfigBean.PositionConfigItem adzConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, sdkSupplier, adzConfig, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // The callbacks read the videoAd field rather than a local, so they see the ad assigned
        // here; the trailing false is passed to the SDK as is.
        videoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // Reports a bidding win at show time, using the ad's own ECPM level as the price;
                // skipped if videoAd is null.
                if (videoAd != null) {
                    AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + getSource().getSourceType() + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + videoAd.getECPMLevel());
                    videoAd.biddingSuccess(videoAd.getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674298565L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // Only forwards the click to adListener when one is set; the SDK call itself needs
            // nothing back.
            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674298565L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // The play scale reported by the SDK is ignored; only onAdClosed is forwarded.
            @Override
            public void onAdClose(float playScale) {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674298565L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // The listener is not told of the failure here; instead loadFailStat records the
            // reason first and loadNext then moves loading on to the next source.
            @Override
            public void onAdFailed(String s) {
                long startTime = System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + s);
                loadFailStat(s);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674298565L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                // Only bidding-type sources store a price: parseEcpm converts the ad's ECPM level
                // and setCurADSourceEcpmPrice records it before onAdLoaded, so listeners see the
                // price already set.
                if (isBiddingType()) {
                    double cpm = parseEcpm(videoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(cpm);
                }
                // Readiness is signalled on video download success, not in the SDK's onAdLoaded
                // callback, which only logs.
                if (adListener != null)
                    adListener.onAdLoaded();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674298565L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // Takes the same failure path as onAdFailed, but the SDK gives no reason, so a fixed
            // string is recorded instead.
            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                loadFailStat(StringDecoder.decode(new byte[] {}, new byte[] {}));
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674298565L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // Forwarded as onVideoFinish when playback runs to its end, separate from skip and
            // close.
            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674298565L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // Logs only; the SDK calls this before the video is downloaded, so notifying listeners
            // here would be early.
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674298565L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // Forwarded as onSkippedVideo; playScale is ignored, as in onAdClose.
            @Override
            public void onAdSkip(float playScale) {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674298565L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        }, false);
        // Configured before load() starts the request, using the framework's request params and
        // the app sid held by the AdConfig singleton.
        videoAd.setRequestParameters(buildRequestParams().build());
        videoAd.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        videoAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298566L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    // Reads the SDK's inner ad object through two reflected fields
    @Override
    protected Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The first reflected field of videoAd yields an inner object whose own field is the
        // returned ad; any reflection failure propagates, as the method declares throws Throwable.
        Object innerAd = ReflectUtils.reflect(videoAd).field(StringDecoder.decode(new byte[] {}, new byte[] {})).get();
        Object adObject = ReflectUtils.reflect(innerAd).field(StringDecoder.decode(new byte[] {}, new byte[] {})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298566L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adObject;
    }

    @Override
    protected void biddingECPMLoss(AdLoader futureAdLoader){
        long startTime = System.currentTimeMillis();
        // Superclass handling runs first, then the loss is reported to the SDK with the price from
        // describeEcpm and stat params built from futureAdLoader.
        super.biddingECPMLoss(futureAdLoader);
        if (videoAd != null) {
            final String price = describeEcpm();
            // The raw map goes straight to biddingFail; its toString is used only for the debug
            // log.
            HashMap statParams = buildStatParams(futureAdLoader);
            AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + getSource().getSourceType() + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + price + StringDecoder.decode(new byte[] {}, new byte[] {})+statParams.toString());
            videoAd.biddingFail(price,statParams);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298566L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Fixed for this worker regardless of configuration, marking it as a full-screen video
        // source to the framework.
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298566L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adSourceType;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The SDK shows the ad itself; the activity argument is not used.
        videoAd.show();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298566L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
