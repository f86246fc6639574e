/*
 * Adapts a Baidu express interstitial ad to the ECPM-aware loader flow from AbstractEcpmLoader.
 * loadAfterInit creates the ad for positionId, attaches a listener, applies request parameters and
 * starts the load. SDK callbacks are then routed to adListener, or on load failure to loadFailStat
 * followed by loadNext. The loaded signal is raised from onVideoDownloadSuccess, which first
 * records the bid price for bidding sources. The expressAd field is shared state: it is set in
 * loadAfterInit and read by doShow, biddingECPMLoss and createAdObject, so those methods depend on
 * a load having been started.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.RequestParameters;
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

public class ExpressInterstitialWorker extends AbstractEcpmLoader {

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // Adds nothing to the inherited answer; the value from super is returned unchanged.
        boolean supported = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supported;
    }

    /**
     * Stays null until loadAfterInit runs, and each call to loadAfterInit replaces it with a fresh
     * instance. doShow and biddingECPMLoss check it for null before use.
     */
    private ExpressInterstitialAd expressAd;

    public ExpressInterstitialWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String ecpmPercent) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, ecpmPercent);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Built from the inherited application context rather than an Activity, so loading needs
        // no screen; the Activity is supplied only later, in doShow.
        expressAd = new ExpressInterstitialAd(application, positionId);
        // The app sid comes from the global AdConfig singleton and is set before load so the
        // request carries it.
        expressAd.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        // The listener is attached before load() so that every callback from this request reaches
        // it.
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onAdCacheSuccess() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674298562L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674298562L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674298562L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, so every forward to it is guarded and is skipped
                // silently when it is absent.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674298562L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674298562L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(int errorCode, String description) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(errorCode, description);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674298562L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errorCode, String description) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(errorCode, description);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674298562L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674298562L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposureFailed() {
                long startTime = System.currentTimeMillis();
                // Uses the same -100 code that doShow reports when the ad is not ready, so both
                // show failures look alike to callers.
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674298562L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                // For bidding sources, the price is stored before onAdLoaded is sent, so a
                // listener reacting to the load already sees the ECPM.
                if (isBiddingType()) {
                    // The SDK returns its ECPM level as a string; parseEcpm turns it into the
                    // double that setCurADSourceEcpmPrice stores.
                    double ecpm = parseEcpm(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // With no adListener, nothing reports the load and the log line is skipped too;
                // the price from the step above is still recorded.
                if (adListener != null) {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674298562L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                // Only logs; unlike onAdFailed, it calls neither loadFailStat nor loadNext.
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674298562L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                // Closing the landing page is only logged and is not forwarded to adListener.
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674298562L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The base class builds the parameters, and they are applied before load() so the request
        // uses them.
        RequestParameters build = buildRequestParams().build();
        expressAd.setRequestParameters(build);
        // load() only starts the request; its outcome arrives later through the listener set
        // above.
        expressAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the SDK's inner ad object through two reflected fields.
    @Override
    protected Object createAdObject() throws Throwable {
        // Declared to throw Throwable, so a failed reflective lookup propagates to the caller
        // instead of being caught here.
        long startTime = System.currentTimeMillis();
        ReflectUtils adReflect = ReflectUtils.reflect(expressAd);
        // The first field is read from expressAd itself, and the second field is then read from
        // that inner object, not from expressAd.
        ReflectUtils innerReflect = ReflectUtils.reflect((Object) adReflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get());
        ReflectUtils fieldReflect = innerReflect.field(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object obj = fieldReflect.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLaoder) {
        long startTime = System.currentTimeMillis();
        // The base class handles its own loss processing first; the SDK is notified only after
        // that.
        super.biddingECPMLoss(adLaoder);
        // If no load has run, expressAd is null and the SDK loss report is skipped, while the
        // base-class handling above still runs.
        if (expressAd != null) {
            // The same ECPM string goes into both the debug log and the SDK loss report, so the
            // two always match.
            String ecpm = describeEcpm();
            HashMap<String, Object> hashMap = buildStatParams(adLaoder);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + hashMap.toString());
            // Reports the lost bid to the Baidu SDK with the ECPM string and the statistics map
            // built from the winning or competing loader.
            expressAd.biddingFail(ecpm, hashMap);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The ad must exist and the SDK must report it ready; a missing or unready ad falls
        // through to the failure branch.
        boolean show = expressAd != null && expressAd.isReady();
        if (show) {
            expressAd.show(activity);
        } else {
            // Reports a show failure with code -100 so callers always get a callback instead of a
            // silent no-op.
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always reports INTERACTION, whatever the ad's state.
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674298562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
