/*
 * Wraps a reward-video ad from the Wind SDK in the bid-capable loader framework of its superclass.
 * loadAd builds a listener that turns each SDK callback into calls on the shared adListener, plus
 * load-fail or show-fail stats. It then builds a request from positionId, a reward-callback user
 * id and extra data parsed from JSON, and starts loading. The rewardVideoAd and
 * rewardVideoListener fields set there are what doShow and destroy later act on, so loadAd must
 * run first or doShow does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Reward-video loader on SigmobBidAdLoader; bidding outcomes and shared state such as positionId,
 * bidToken and adListener come from the superclass.
 */
public class RewardVideoWorker3 extends SigmobBidAdLoader {

    /**
     * Replaced with a fresh instance on every loadAd and set to null by destroy; doShow checks for
     * null before use.
     */
    private WindRewardVideoAd rewardVideoAd;
    /**
     * Kept in a field so doShow can attach the same listener again right before showing.
     */
    private WindRewardVideoAdListener rewardVideoListener;

    /**
     * All arguments go straight to the superclass, which holds them for use during load and show.
     */
    public RewardVideoWorker3(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkParam) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sdkParam);
    }

    /**
     * Always reports REWARD_VIDEO as the source type, whatever the position config says.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType result = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674298828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds the callback listener, the request and the ad object, then starts an asynchronous
     * load whose outcome arrives only through the listener.
     */
    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        rewardVideoListener = new WindRewardVideoAdListener(){

            // The position-id string from the SDK is ignored; a successful load just signals
            // onAdLoaded to the framework.
            @Override
            public void onRewardAdLoadSuccess(String s) {
                long start = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685674298828L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Preload success and failure are only logged and never reach adListener, so the
            // framework waits for the load-success or load-error callbacks instead.
            @Override
            public void onRewardAdPreLoadSuccess(String s) {
                long start = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685674298828L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPreLoadFail(String s) {
                long start = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685674298828L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Playback start is what the framework counts as the ad being shown.
            @Override
            public void onRewardAdPlayStart(String s) {
                long start = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) );
                if(adListener != null){
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685674298828L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The end of playback maps to onVideoFinish, separate from the reward and close
            // events.
            @Override
            public void onRewardAdPlayEnd(String s) {
                long start = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685674298828L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdClicked(String s) {
                long start = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685674298828L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // onRewardFinish is always sent before onAdClosed on close, whether or not a reward
            // was granted; the grant itself is reported only by onRewardAdRewarded.
            @Override
            public void onRewardAdClosed(String s) {
                long start = System.currentTimeMillis();
                if(adListener != null){
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685674298828L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // isReward stays false when windRewardInfo is null, so onStimulateSuccess fires only
            // when the SDK reports a granted reward, and adListener must also be present.
            @Override
            public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String s) {
                long start = System.currentTimeMillis();
                boolean isReward =false;
                if(windRewardInfo != null){
                    isReward = windRewardInfo.isReward();
                }
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + isReward);
                if(adListener != null && isReward){
                    adListener.onStimulateSuccess();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685674298828L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // desc keeps its default text when windAdError is null. Otherwise it becomes the error
            // code, a separator and the error's toString. loadNext runs before loadFailStat
            // records that text, and adListener is not called here.
            @Override
            public void onRewardAdLoadError(WindAdError windAdError, String s) {
                long start = System.currentTimeMillis();
                String desc = StringDecoder.decode(new byte[]{}, new byte[]{});
                if(windAdError != null){
                    desc = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + desc);
                loadNext();
                loadFailStat(desc);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685674298828L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A playback failure records showFailStat and then tells adListener through
            // onAdShowFailed; unlike a load error, it does not call loadNext.
            @Override
            public void onRewardAdPlayError(WindAdError windAdError, String s) {
                long start = System.currentTimeMillis();
                String desc = StringDecoder.decode(new byte[]{}, new byte[]{});
                if(windAdError!= null)
                    desc = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();

                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + desc);
                showFailStat(desc);
                if(adListener != null){
                    adListener.onAdShowFailed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685674298828L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // The extra data from makeRewardCallbackExtraData is JSON, parsed through the
        // TypeReference into a string-to-object map for the request.
        Map<String,Object> extra = JSON.parseObject(makeRewardCallbackExtraData(), new TypeReference< HashMap<String,Object>>() {});
        // The request ties the load to positionId and to the user id from
        // makeRewardCallbackUserid, together with the parsed extra map.
        WindRewardAdRequest rewardAdRequest = new WindRewardAdRequest(positionId, makeRewardCallbackUserid(), extra);
        rewardVideoAd = new WindRewardVideoAd(rewardAdRequest);
        // The listener is attached before loadAd so that no load callback is missed.
        rewardVideoAd.setWindRewardVideoAdListener(rewardVideoListener);
        // In bidding mode the stored bid token is passed to the SDK when present
        if(isBiddingMode() && !TextUtils.isEmpty(bidToken)){
            rewardVideoAd.loadAd(bidToken);
        }else{
            // Used outside bidding mode, and also in bidding mode when bidToken is null or empty,
            // since TextUtils.isEmpty treats both as empty.
            rewardVideoAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674298828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only delegates to the superclass; this loader adds no handling of its own for a won bid.
     */
    @Override
    protected void biddingECPMWin(AdLoader winner) {
        long start = System.currentTimeMillis();
        super.biddingECPMWin(winner);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674298828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only delegates to the superclass for a lost bid; winner is passed through unchanged.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long start = System.currentTimeMillis();
        super.biddingECPMLoss(winner);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674298828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true, so the framework treats this source as video.
     */
    @Override
    protected boolean isVideo() {
        long start = System.currentTimeMillis();
        boolean result = true;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674298828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * If the ad is null or not ready yet, the method returns without showing anything and reports
     * no failure. Exceptions thrown while showing go only to showFailStat with the exception's
     * message, and adListener is not told.
     */
    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        try{
            if  (rewardVideoAd != null && rewardVideoAd.isReady()) {
                // The stored listener is attached again before show, so that playback callbacks
                // reach the same handlers used during load.
                rewardVideoAd.setWindRewardVideoAdListener(rewardVideoListener);
                // An empty options map is passed, so show runs with no extra options.
                HashMap<String,String> options = new HashMap<>();
                rewardVideoAd.show(options);
            }
        }catch (Exception e){
            showFailStat(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674298828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The superclass cleans up first, then the SDK ad is destroyed. The field is set to null
     * afterwards, so a later doShow does nothing until loadAd runs again.
     */
    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        super.destroy();

        if(rewardVideoAd != null){
            rewardVideoAd.destroy();
        }
        rewardVideoAd = null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674298828L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
