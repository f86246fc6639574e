/*
 * Loads and shows a Baidu reward video ad as one ad source inside the shared loader framework.
 * loadAfterInit builds a RewardVideoAd whose listener forwards SDK events to adListener and sends
 * failures to loadFailStat and loadNext. It then configures the ad and starts loading it. Bidding
 * runs in two places: onVideoDownloadSuccess sets this source's price from the SDK's ECPM level,
 * and biddingECPMLoss or onAdShow reports a loss or a win back to Baidu. doShow and createAdObject
 * both use rewardVideoAd without checking it, so loadAfterInit must have run before either is
 * called.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduRewardVideoWorker extends AbstractEcpmLoader {

    /**
     * Assigned only in loadAfterInit. The listener callbacks and biddingECPMLoss check it for
     * null, but doShow and createAdObject dereference it directly.
     */
    private RewardVideoAd rewardVideoAd;

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        long castSec = System.currentTimeMillis() - startTime;
        if (castSec>1685674298571L) {
             System.out.println(castSec+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return isSupportCalculateECPM;
    }

    /**
     * Passes every argument to the parent as is. The fields read later, such as context,
     * positionId and adListener, are inherited rather than declared here.
     */
    public BaiduRewardVideoWorker(Context context, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String tag) {
        super(context, adsource, positionConfigItem, adListener, adWorkerParams, tag);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // The listener below is an anonymous class, so its callbacks read the enclosing worker's
        // fields (adListener, rewardVideoAd, positionId) at the moment each event arrives, not
        // when the ad is built.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                // adListener may be null, and each forwarding call in this listener is guarded the
                // same way, so events with no listener are only logged.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // On display, the SDK's current ECPM level is read, logged with the source type
                // and positionId, and sent back as a bidding win. This happens on every onAdShow
                // call.
                if (rewardVideoAd!=null) {
                    final String ecpm = rewardVideoAd.getECPMLevel();
                    AdLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})
                            + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + ecpm);
                    rewardVideoAd.biddingSuccess(ecpm);
                }
                long castSec = System.currentTimeMillis() - startTime;
                if (castSec>1685674298570L) {
                     System.out.println(castSec+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long castSec = System.currentTimeMillis() - startTime;
                if (castSec>1685674298570L) {
                     System.out.println(castSec+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float v) {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long castSec = System.currentTimeMillis() - startTime;
                if (castSec>1685674298570L) {
                     System.out.println(castSec+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String s) {
                long startTime = System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + s);
                // The failure is recorded with the SDK's message first, then loadNext hands the
                // request on to the next source.
                loadFailStat(s);
                loadNext();
                long castSec = System.currentTimeMillis() - startTime;
                if (castSec>1685674298570L) {
                     System.out.println(castSec+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                // Only bidding sources take their price from the SDK. parseEcpm turns the ECPM
                // level string into the price the framework stores, and it runs before onAdLoaded,
                // so the price is already set when the listener hears the ad is ready.
                if (isBiddingType()) {
                    setCurADSourceEcpmPrice(parseEcpm(rewardVideoAd.getECPMLevel()));
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long castSec = System.currentTimeMillis() - startTime;
                if (castSec>1685674298570L) {
                     System.out.println(castSec+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                // Same path as onAdFailed, but with a fixed message, because this callback carries
                // no error text.
                loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                loadNext();
                long castSec = System.currentTimeMillis() - startTime;
                if (castSec>1685674298570L) {
                     System.out.println(castSec+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long castSec = System.currentTimeMillis() - startTime;
                if (castSec>1685674298570L) {
                     System.out.println(castSec+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                long castSec = System.currentTimeMillis() - startTime;
                if (castSec>1685674298570L) {
                     System.out.println(castSec+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float v) {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long castSec = System.currentTimeMillis() - startTime;
                if (castSec>1685674298570L) {
                     System.out.println(castSec+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onRewardVerify(boolean reward) {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + reward);
                if (adListener != null) {
                    adListener.onRewardFinish();
                    if(reward){
                        AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                        adListener.onStimulateSuccess();
                    }else{
                        // The cast requires adListener to also implement IAdListener2; if it does
                        // not, a ClassCastException is thrown here when reward is false.
                        IAdListener2 iAdListener2 = (IAdListener2)adListener;
                        iAdListener2.onStimulateFail(new ErrorInfo(-500, StringDecoder.decode(new byte[]{},new byte[]{})));
                    }
                }
                long castSec = System.currentTimeMillis() - startTime;
                if (castSec>1685674298570L) {
                     System.out.println(castSec+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        }, false);

        // Every setting is applied before load() so that all of it goes into the request. The user
        // id and extra data come from the parent's reward callback helpers, and
        // makeRewardCallbackExtraData is called with true.
        rewardVideoAd.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        rewardVideoAd.setRequestParameters(buildRequestParams().build());
        rewardVideoAd.load();
        long castSec = System.currentTimeMillis() - startTime;
        if (castSec>1685674298571L) {
             System.out.println(castSec+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader highestPriceLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(highestPriceLoader);
        if (rewardVideoAd != null) {
            final String ecpm = describeEcpm();
            final HashMap statParam =  buildStatParams(highestPriceLoader);
            AdLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{})
                    + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{},new byte[]{}) + statParam.toString());
            rewardVideoAd.biddingFail(ecpm,statParam);
        }
        long castSec = System.currentTimeMillis() - startTime;
        if (castSec>1685674298571L) {
             System.out.println(castSec+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        ReflectUtils reflect = ReflectUtils.reflect(rewardVideoAd);
        ReflectUtils field = reflect.field(StringDecoder.decode(new byte[]{},new byte[]{}));
        Object obj = field.get();
        ReflectUtils reflect1 = ReflectUtils.reflect(obj);
        ReflectUtils field1 = reflect1.field(StringDecoder.decode(new byte[]{},new byte[]{}));
        Object mAdResponseInfo = field1.get();
        long castSec = System.currentTimeMillis() - startTime;
        if (castSec>1685674298571L) {
             System.out.println(castSec+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return mAdResponseInfo;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType result = AdSourceType.REWARD_VIDEO;
        long castSec = System.currentTimeMillis() - startTime;
        if (castSec>1685674298571L) {
             System.out.println(castSec+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long castSec = System.currentTimeMillis() - startTime;
        if (castSec>1685674298571L) {
             System.out.println(castSec+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(final Activity activity) {
        long startTime = System.currentTimeMillis();
        rewardVideoAd.show();
        long castSec = System.currentTimeMillis() - startTime;
        if (castSec>1685674298571L) {
             System.out.println(castSec+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
