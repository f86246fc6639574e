/*
 * Loads and shows one interstitial ad through KsAdSDK's load manager and relays its events to the
 * mediation layer's IAdListener. loadAd defers the request until the SDK is ready. The request is
 * built from the scene returned by buildRewardScene. A failed or empty load hands off through
 * loadNext and records the failure with loadFailStat. A successful load keeps the first ad in
 * ksInterstitialAd, builds interactionListener and calls onAdLoaded. Both fields are read later by
 * doShow and getAdvertisersInformation, so those calls only have an ad to work with after a load
 * has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsInterstitialAdapter extends KsAdLoader {
    /**
     * Set only in the success callback of the load request; doShow and getAdvertisersInformation
     * both depend on it being non-null.
     */
    private KsInterstitialAd ksInterstitialAd;
    /**
     * Built once per successful load and attached to the ad in the load callback, then attached
     * again in doShow right before the ad is shown.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    /**
     * All arguments go unchanged to the KsAdLoader constructor; this class adds no state of its
     * own at construction, so both ad fields start as null.
     */
    public KsInterstitialAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkSourceType) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sdkSourceType);
    }

    /**
     * Issues the load request and wires up the result callbacks; despite the name, nothing here
     * fetches or returns a token, and the method itself only starts the asynchronous load.
     */
    private void getBidToken() {
        long startTime = System.currentTimeMillis();
        // The request uses the scene built by the inherited buildRewardScene(); results arrive
        // later on the anonymous listener, not as a return value.
        KsAdSDK.getLoadManager().loadInterstitialAd(buildRewardScene().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTime2 = System.currentTimeMillis();
                // The log line carries the SDK error code and message joined by a decoded
                // separator.
                AppLogger.logError(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // An SDK error ends this attempt: loadNext is called first, then loadFailStat
                // records the code and message in one string.
                KsInterstitialAdapter.this.loadNext();
                KsInterstitialAdapter.this.loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long endTime2 = System.currentTimeMillis();
                long methodCost2 = endTime2 - startTime2;
                if (methodCost2 > 1685674298210L) {
                    System.out.println(methodCost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                long startTime2 = System.currentTimeMillis();
                // Only logs how many ads the request reported; the ads themselves arrive in
                // onInterstitialAdLoad.
                AppLogger.logInfo(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adNumber);
                long endTime2 = System.currentTimeMillis();
                long methodCost2 = endTime2 - startTime2;
                if (methodCost2 > 1685674298210L) {
                    System.out.println(methodCost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> adList) {
                long startTime2 = System.currentTimeMillis();
                AppLogger.logInfo(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adList);
                // A null list and an empty list are handled alike, as a failed load, through the
                // same loadNext and loadFailStat pair used by onError.
                if (adList == null || adList.size() == 0) {
                    KsInterstitialAdapter.this.loadNext();
                    KsInterstitialAdapter.this.loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTime2 = System.currentTimeMillis();
                    long methodCost2 = endTime2 - startTime2;
                    if (methodCost2 > 1685674298210L) {
                        System.out.println(methodCost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                // Only index 0 is kept; with a list of three ads, the other two are dropped and
                // are never shown.
                KsInterstitialAdapter.this.ksInterstitialAd = adList.get(0);
                // Hands the loaded ad's media extra info to the base class before any listener is
                // told the load succeeded.
                KsInterstitialAdapter.this.applyPlacementRequestId(KsInterstitialAdapter.this.ksInterstitialAd.getMediaExtraInfo());
                KsInterstitialAdapter.this.interactionListener = new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        long startTime3 = System.currentTimeMillis();
                        // Each callback below logs first and then, where a mediation event
                        // matches, forwards it only if adListener is non-null.
                        AppLogger.logInfo(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (KsInterstitialAdapter.this.adListener != null) {
                            KsInterstitialAdapter.this.adListener.onAdClicked();
                        }
                        long endTime4 = System.currentTimeMillis();
                        long methodCost4 = endTime4 - startTime3;
                        if (methodCost4 > 1685674298210L) {
                            System.out.println(methodCost4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long startTime3 = System.currentTimeMillis();
                        AppLogger.logInfo(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (KsInterstitialAdapter.this.adListener != null) {
                            KsInterstitialAdapter.this.adListener.onAdShowed();
                        }
                        long endTime4 = System.currentTimeMillis();
                        long methodCost4 = endTime4 - startTime3;
                        if (methodCost4 > 1685674298210L) {
                            System.out.println(methodCost4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        long startTime3 = System.currentTimeMillis();
                        AppLogger.logInfo(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime4 = System.currentTimeMillis();
                        long methodCost4 = endTime4 - startTime3;
                        if (methodCost4 > 1685674298210L) {
                            System.out.println(methodCost4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        long startTime3 = System.currentTimeMillis();
                        AppLogger.logInfo(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (KsInterstitialAdapter.this.adListener != null) {
                            KsInterstitialAdapter.this.adListener.onAdClosed();
                        }
                        long endTime4 = System.currentTimeMillis();
                        long methodCost4 = endTime4 - startTime3;
                        if (methodCost4 > 1685674298210L) {
                            System.out.println(methodCost4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        long startTime3 = System.currentTimeMillis();
                        AppLogger.logInfo(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                        long endTime4 = System.currentTimeMillis();
                        long methodCost4 = endTime4 - startTime3;
                        if (methodCost4 > 1685674298210L) {
                            System.out.println(methodCost4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        long startTime3 = System.currentTimeMillis();
                        AppLogger.logInfo(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime4 = System.currentTimeMillis();
                        long methodCost4 = endTime4 - startTime3;
                        if (methodCost4 > 1685674298210L) {
                            System.out.println(methodCost4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        long startTime3 = System.currentTimeMillis();
                        AppLogger.logInfo(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime4 = System.currentTimeMillis();
                        long methodCost4 = endTime4 - startTime3;
                        if (methodCost4 > 1685674298210L) {
                            System.out.println(methodCost4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedAd() {
                        long startTime3 = System.currentTimeMillis();
                        AppLogger.logInfo(KsInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (KsInterstitialAdapter.this.adListener != null) {
                            KsInterstitialAdapter.this.adListener.onSkippedVideo();
                        }
                        long endTime4 = System.currentTimeMillis();
                        long methodCost4 = endTime4 - startTime3;
                        if (methodCost4 > 1685674298210L) {
                            System.out.println(methodCost4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached and onAdLoaded fires only after ksInterstitialAd and
                // interactionListener are both set. A caller reacting to onAdLoaded by calling
                // doShow therefore finds a ready ad.
                KsInterstitialAdapter.this.ksInterstitialAd.setAdInteractionListener(KsInterstitialAdapter.this.interactionListener);
                if (KsInterstitialAdapter.this.adListener != null) {
                    KsInterstitialAdapter.this.adListener.onAdLoaded();
                }
                long endTime3 = System.currentTimeMillis();
                long methodCost3 = endTime3 - startTime2;
                if (methodCost3 > 1685674298210L) {
                    System.out.println(methodCost3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        long methodCost = endTime - startTime;
        if (methodCost > 1685674298211L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The request goes out from the runnable given to runWhenSdkReady, not directly from
        // loadAd, so loadAd returns before any load result exists.
        runWhenSdkReady(new Runnable() {
            @Override
            public final void run() {
                KsInterstitialAdapter.this.getBidToken();
            }
        });
        long endTime = System.currentTimeMillis();
        long methodCost = endTime - startTime;
        if (methodCost > 1685674298211L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Classifies this source as INTERACTION for the base class.
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long endTime = System.currentTimeMillis();
        long methodCost = endTime - startTime;
        if (methodCost > 1685674298211L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long methodCost = endTime - startTime;
        if (methodCost > 1685674298211L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // getDeclaredField searches only the ad's runtime class, not its superclasses. If no field
        // has that name, NoSuchFieldException propagates to the caller through the declared
        // throws.
        Field f = this.ksInterstitialAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed so f.get can read the field even when it is not public; without it the read can
        // throw IllegalAccessException.
        f.setAccessible(true);
        AdTemplate mAdTemplate = (AdTemplate) f.get(this.ksInterstitialAd);
        AdInfo adInfo = null;
        // A null template or an empty adInfoList leaves adInfo null, so callers must accept a null
        // result.
        if (mAdTemplate != null && mAdTemplate.adInfoList.size() > 0) {
            adInfo = mAdTemplate.adInfoList.get(0);
        }
        long endTime = System.currentTimeMillis();
        long methodCost = endTime - startTime;
        if (methodCost > 1685674298211L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Without a loaded ad or an activity, the method returns quietly. No error is reported to
        // adListener, so a caller sees neither a show nor a failure.
        if (this.ksInterstitialAd == null || activity == null) {
            long endTime = System.currentTimeMillis();
            long methodCost = endTime - startTime;
            if (methodCost > 1685674298211L) {
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // Starts from a default play config; only the sound setting below may change it.
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().build();
        // Reattaches the listener built at load time, so show and close events reach adListener
        // for this showing.
        this.ksInterstitialAd.setAdInteractionListener(this.interactionListener);
        // 0 keeps the SDK default; 1 mutes, any other value enables sound
        if (this.mutedConfig != 0) {
            videoPlayConfig.setVideoSoundEnable(!(this.mutedConfig == 1));
        }
        // Showing uses the same ksInterstitialAd kept from the load. Calling doShow again shows
        // that same ad object again, because nothing here clears the field.
        this.ksInterstitialAd.showInterstitialAd(activity, videoPlayConfig);
        long endTime2 = System.currentTimeMillis();
        long methodCost2 = endTime2 - startTime;
        if (methodCost2 > 1685674298211L) {
            System.out.println(methodCost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
