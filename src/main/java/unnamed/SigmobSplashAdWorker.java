/*
 * Loads and shows a Sigmob splash ad for one ad position, passing the Sigmob SDK's splash
 * callbacks on to the shared IAdListener. loadAd builds the request and the WindSplashAD with a
 * listener that forwards show, load, click, close and show-error events; on a load failure it
 * moves on to the next source and records the failure. doShow later shows the loaded ad in the
 * container from the worker params, and destroy releases it. loadAd must run before doShow,
 * because splashAd is only created there.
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
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

public class SigmobSplashAdWorker extends SigmobBidAdLoader {
	
	/**
	 * Set by loadAd and cleared by destroy; doShow does nothing while it is null.
	 */
	private WindSplashAD splashAd;
	
	public SigmobSplashAdWorker(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String adPositionId) {
        super(ctx, adsource, positionConfigItem, listener, params, adPositionId);
    }
	
	@Override
	protected AdSourceType getAdSourceType() {
		return AdSourceType.SPLASH;
	}
	
	@Override
	protected void loadAd() {
        WindSplashAdRequest splashAdRequest = new WindSplashAdRequest(positionId, makeRewardCallbackUserid(), null);
		splashAdRequest.setDisableAutoHideAd(false);
		// Divides bestWaiting by 1000 and truncates, so 2500 gives a fetch delay of 2 and anything
		// under 1000 gives 0.
		splashAdRequest.setFetchDelay((int)(bestWaiting/1000L));

		splashAd = new WindSplashAD(splashAdRequest, new WindSplashADListener() {
            @Override
            public void onSplashAdShow(String placementId) {
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Each callback checks adListener for null, so the SDK events are simply dropped
                // when no listener was given.
                if(adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSplashAdLoadSuccess(final String placementId) {
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onSplashAdLoadFail(WindAdError error, final String placementId) {
                // Falls back to this default when the SDK passes a null error; otherwise the
                // string is the error code, a separator and error.toString().
                String errorStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) {
                    errorStr = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                }
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorStr);
                // Tries the next source before the failure is recorded with the built error
                // string.
                loadNext();
                loadFailStat(errorStr);
            }

            @Override
            public void onSplashAdShowError(WindAdError error, String placementId) {
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onSplashAdClick(String placementId) {
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onSplashAdClose(String placementId) {
            	AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                	// A close reports onRewardFinish first and then onAdClosed.
                	adListener.onRewardFinish();
                	adListener.onAdClosed();
                }
            }

            @Override
            public void onSplashAdSkip(String placementId) {
            }
        });

		// in bidding mode the bid token is passed on to the load call
		if (isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            splashAd.loadAd(bidToken);
        } else {
            splashAd.loadAd();
        }
	}
	
	@Override
	protected void doShow(Activity activity) {
		// Shows nothing unless loadAd has run and the SDK reports the ad ready; the activity
		// argument is not used.
		if (splashAd != null && splashAd.isReady()) {
			splashAd.show(params.getBannerContainer());
        }
	}
	
	/**
     * 广告销毁
     */
    @Override
    public void destroy() {
    	super.destroy();
    	// super.destroy runs first; splashAd is then nulled even when it was never created, so a
    	// later doShow does nothing.
    	if (splashAd != null) {
    		splashAd.destroy();
        }
    	splashAd = null;
    }
}
