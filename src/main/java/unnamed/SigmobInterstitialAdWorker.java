/*
 * Adapts a Sigmob interstitial ad to the ad framework's worker lifecycle: load, show and destroy.
 * loadAd builds a request and an SDK listener, then starts a load, using the bid token when
 * bidding mode has one. The listener turns SDK events into calls on the framework's adListener and
 * its load and show failure stats. The interstitialAd and interstitialListener fields are set by
 * loadAd and then read by doShow and destroy, so loadAd must run before a show can do anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Worker for one interstitial placement; positionId, bidToken, adListener and the stat and logging
 * helpers come from SigmobBidAdLoader.
 */
public class SigmobInterstitialAdWorker extends SigmobBidAdLoader {


    public SigmobInterstitialAdWorker(Context ctx, AdSource loader, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adFrom) {
        super(ctx, loader, positionConfigItem, adListener, params, adFrom);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long fistLong = System.currentTimeMillis();
        AdSourceType strCode = AdSourceType.FULL_VIDEO;
        long l = System.currentTimeMillis() - fistLong;
        if (l > 1685674298829L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strCode;
    }

    /**
     * Replaced on each loadAd call; doShow and destroy both do nothing with it while it is still
     * null.
     */
    private WindInterstitialAd interstitialAd;
    /**
     * Kept in a field so doShow can attach the same listener again before showing, and so destroy
     * can release it.
     */
    private WindInterstitialAdListener interstitialListener;

    @Override
    protected void loadAd() {
        long fistLong = System.currentTimeMillis();
        // The request carries the placement id and the reward callback user id; the third
        // argument, extra options, is passed as null.
        WindInterstitialAdRequest request = new WindInterstitialAdRequest(positionId, makeRewardCallbackUserid(),null);
        // Each callback logs first, then forwards to adListener only when one is set, so a worker
        // with no listener still loads and shows without errors.
        interstitialListener = new WindInterstitialAdListener() {
            @Override
            public void onInterstitialAdPreLoadSuccess(String placementId) {
                long fistLong = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long l = System.currentTimeMillis() - fistLong;
                if (l > 1685674298829L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPreLoadFail(String placementId) {
                long fistLong = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long l = System.currentTimeMillis() - fistLong;
                if (l > 1685674298829L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                long fistLong = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long l = System.currentTimeMillis() - fistLong;
                if (l > 1685674298829L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPlayStart(String placementId) {
                long fistLong = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.onAdShowed();
                }

                long l = System.currentTimeMillis() - fistLong;
                if (l > 1685674298829L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPlayEnd(String placementId) {
                long fistLong = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }

                long l = System.currentTimeMillis() - fistLong;
                if (l > 1685674298829L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdClicked(String placementId) {
                long fistLong = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));


                if (adListener != null) {
                    adListener.onAdClicked();
                }

                long l = System.currentTimeMillis() - fistLong;
                if (l > 1685674298829L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdClosed(String placementId) {
                long fistLong = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }

                long l = System.currentTimeMillis() - fistLong;
                if (l > 1685674298829L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError error, String placementId) {
                long fistLong = System.currentTimeMillis();
                // loadNext runs before the error text is built, so the fallback starts even when
                // error is null.
                loadNext();
                String errorCode = StringDecoder.decode(new byte[]{}, new byte[]{});
                // With an error, the text is its code, a separator and its toString; without one,
                // the default decoded string is reported as is.
                if (error != null) {
                    errorCode = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    errorCode += error.toString();
                }
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode);
                // The same errorCode text that was logged is passed to the load failure stat.
                loadFailStat(errorCode);

                long l = System.currentTimeMillis() - fistLong;
                if (l > 1685674298829L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPlayError(WindAdError error, String placementId) {
                long fistLong = System.currentTimeMillis();
                String errorCode = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) {
                    errorCode = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    errorCode += error.toString();
                }
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode);
                showFailStat(errorCode);


                long l = System.currentTimeMillis() - fistLong;
                if (l > 1685674298829L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The listener must be set on the new ad object before loadAd, or the first load callbacks
        // would have nowhere to go.
        interstitialAd = new WindInterstitialAd(request);
        interstitialAd.setWindInterstitialAdListener(interstitialListener);
        // in bidding mode, load with the bid token when one is present
        if(isBiddingMode()&&!TextUtils.isEmpty(bidToken)){
            interstitialAd.loadAd(bidToken);
        }else {
            interstitialAd.loadAd();
        }

        long l = System.currentTimeMillis() - fistLong;
        if (l > 1685674298829L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long fistLong = System.currentTimeMillis();
        long l = System.currentTimeMillis() - fistLong;
        if (l > 1685674298829L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long fistLong = System.currentTimeMillis();
        try {
            // If no ad exists or the SDK says it is not ready, the call returns without showing
            // and without recording a failure.
            if (interstitialAd != null && interstitialAd.isReady() ) {
                // Sets interstitialListener again so show events go to the listener built in the
                // latest loadAd.
                interstitialAd.setWindInterstitialAdListener(interstitialListener);
                // show takes an options map; an empty one is passed because no extra options are
                // used.
                Map<String, String> options = new HashMap<>();
                interstitialAd.show(options);
            }
        } catch (Exception e) {
            // Any exception from the SDK becomes a show failure stat carrying the exception
            // message, which can be null.
            showFailStat(e.getMessage());
        }

        long l = System.currentTimeMillis() - fistLong;
        if (l > 1685674298829L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long fistLong = System.currentTimeMillis();
        // The base class is cleaned up first, then the SDK ad object, and last the listener
        // reference is dropped.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialListener = null;

        long l = System.currentTimeMillis() - fistLong;
        if (l > 1685674298829L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
