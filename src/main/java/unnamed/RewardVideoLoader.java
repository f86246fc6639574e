/*
 * Loads, shows and reports one rewarded video ad through the TTAdSdk for a single ad position, as
 * one loader in a bidding chain. loadAd requests the ad asynchronously, and the load callback
 * stores the ad, builds the interaction listener and only then reports onAdLoaded. doShow must
 * come after that callback, since it needs the stored ad and listener. A per-instance monitor tag
 * is started in doShow and stopped when the ad shows or the video fails, and the result feeds the
 * statistics bean. SDK callbacks are turned into adListener events, with richer error details only
 * for IAdListener2 listeners.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.manager.AdActionControl;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Bidding loader for the rewarded video format; the shared fields it uses (adListener,
 * mStatisticsAdBean, sceneAdId, positionId, params, application) come from CsjBiddingLoader.
 */
public class RewardVideoLoader extends CsjBiddingLoader {


    /**
     * Null until onRewardVideoAdLoad runs; doShow skips showing and getMediaExtraInfo2 fails while
     * it is still null.
     */
    private TTRewardVideoAd rewardVideoAd;

    /**
     * Holds exactly one decoded entry, added in the constructor, and is passed to startMonitor on
     * every show.
     */
    private ArrayList<String> monitorTags;
    /**
     * Includes the position type and this object's hashCode, so two loaders for the same position
     * type still get different tags for start/stop monitoring.
     */
    private String monitorTag;
    /**
     * Built once per successful load and set on the ad again in doShow before each show.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardAdListener;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long b = System.currentTimeMillis();
        JSONObject object = getMediaExtraInfo2();
        long cost = System.currentTimeMillis() - b;
        if (cost > 1685674299678L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Builds the monitor tag from the position config, so positionConfigItem must not be null
     * here.
     */
    public RewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                             AdWorkerParams adWorkerParams, String extra) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, extra);
        this.monitorTag = StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();
        monitorTags = new ArrayList<>();
        monitorTags.add(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
    }

    @Override
    protected String getBiddingToken2() {
        long b = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),
                true, 7);
        long cost = System.currentTimeMillis() - b;
        if (cost > 1685674299678L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long b = System.currentTimeMillis();
        createAdNative2().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long b = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, RewardVideoLoader.this.toString() + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + sceneAdId + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + positionId + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + code + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + message);
                // The next source is started before the failure statistic is recorded, so a slow
                // stat call does not delay the fallback.
                loadNext();
                // The failure reason is recorded as the SDK code joined to its message by a
                // decoded separator.
                loadFailStat(code + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + message);

                long cost = System.currentTimeMillis() - b;
                if (cost > 1685674299678L) {
                    System.out.println(cost + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoCached() {
                long b = System.currentTimeMillis();

                long cost = System.currentTimeMillis() - b;
                if (cost > 1685674299678L) {
                    System.out.println(cost + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                long b = System.currentTimeMillis();

                long cost = System.currentTimeMillis() - b;
                if (cost > 1685674299678L) {
                    System.out.println(cost + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                long b = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, RewardVideoLoader.this.toString() + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + sceneAdId + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + positionId);
                rewardVideoAd = ad;
                // Request ids are taken from the SDK's media extra info of this ad; the show
                // callback later reads the request id back from mStatisticsAdBean.
                setRequestIds(rewardVideoAd.getMediaExtraInfo());
                // Download events for app-install ads go to an AppDownloadListener bound to this
                // loader.
                rewardVideoAd.setDownloadListener(new AppDownloadListener(RewardVideoLoader.this));
                rewardAdListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long b = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) + sceneAdId + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) + positionId);

                        // Stopping the monitor started in doShow returns a flag that is stored as
                        // whether the ad was shown with a view.
                        boolean stopMonitor = AdActionControl.getInstance().stopMonitor(monitorTag);
                        mStatisticsAdBean.setIsShowWithView(stopMonitor);
                        boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}), mStatisticsAdBean.getCsjRequestId());// 判断请求广告的id是否相同
                        // The comparison result is stored in the statistics bean before the
                        // listener is told about the show.
                        mStatisticsAdBean.setIsSameResource(isSameResource);

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Receives the video tips from params, or an empty string when params is
                        // null.
                        com.polestar.core.adcore.ad.controller.j.a(application).a(params != null ? params.getVideoTips() : "");

                        long cost = System.currentTimeMillis() - b;
                        if (cost > 1685674299677L) {
                            System.out.println(cost + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long b = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                        if (adListener != null) {
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }
                        long cost = System.currentTimeMillis() - b;
                        if (cost > 1685674299677L) {
                            System.out.println(cost + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long b = System.currentTimeMillis();

                        AppLogger.logInfo(AD_LOG_TAG, RewardVideoLoader.this.toString() + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClosed();
                        }
                        long cost = System.currentTimeMillis() - b;
                        if (cost > 1685674299677L) {
                            System.out.println(cost + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long b = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, RewardVideoLoader.this.toString() + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        com.polestar.core.adcore.ad.controller.j.a(application).a();

                        long cost = System.currentTimeMillis() - b;
                        if (cost > 1685674299677L) {
                            System.out.println(cost + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError() {
                        long b = System.currentTimeMillis();

                        AdActionControl.getInstance().stopMonitor(monitorTag);

                        AppLogger.logInfo(AD_LOG_TAG, RewardVideoLoader.this.toString() + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) + sceneAdId + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) + positionId);
                        com.polestar.core.adcore.ad.controller.j.a(application).a();

                        // Defaults to false, so a null ad is never reported as expired.
                        boolean expireError = false;
                        if (rewardVideoAd != null) {
                            // Example: if the ad's expiration timestamp is 1,000 ms and now is
                            // 1,500 ms, expireError is true and a decoded suffix is added to the
                            // failure stat; otherwise an empty string is added.
                            expireError = System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp();
                        }
                        showFailStat(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) + (expireError ? StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) : ""));
                        notifyShowFailed(-500, StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                        long cost = System.currentTimeMillis() - b;
                        if (cost > 1685674299677L) {
                            System.out.println(cost + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        long b = System.currentTimeMillis();

                        long cost = System.currentTimeMillis() - b;
                        if (cost > 1685674299677L) {
                            System.out.println(cost + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    /**
                     * 是否验证成功
                     */
                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // A valid reward gives onStimulateSuccess; a failed one is sent with the
                        // SDK error code and message only to IAdListener2 listeners, and a plain
                        // IAdListener hears nothing.
                        long b = System.currentTimeMillis();
                        //奖励校验回调
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                        if (adListener != null) {
                            if (rewardVerify) {
                                adListener.onStimulateSuccess();
                            } else if (adListener instanceof IAdListener2) {
                                ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(errorCode, errorMsg));
                            }
                        }

                        long cost = System.currentTimeMillis() - b;
                        if (cost > 1685674299677L) {
                            System.out.println(cost + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long b = System.currentTimeMillis();

                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }

                        long cost = System.currentTimeMillis() - b;
                        if (cost > 1685674299677L) {
                            System.out.println(cost + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                        }
                    }
                };
                // Attached here so callbacks work even if the ad is shown by another path; doShow
                // sets it again.
                rewardVideoAd.setRewardAdInteractionListener(rewardAdListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long cost = System.currentTimeMillis() - b;
                if (cost > 1685674299678L) {
                    System.out.println(cost + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
            }
        });

        long cost = System.currentTimeMillis() - b;
        if (cost > 1685674299678L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Sends a show failure to the listener: IAdListener2 gets the code and message in an
     * ErrorInfo, while a plain IAdListener gets the no-argument call and the details are dropped;
     * with a null listener nothing happens.
     */
    private void notifyShowFailed(int code, String message) {
        long b = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                adListener.onAdShowFailed();
            }
        }

        long cost = System.currentTimeMillis() - b;
        if (cost > 1685674299678L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long b = System.currentTimeMillis();

        long cost = System.currentTimeMillis() - b;
        if (cost > 1685674299678L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long b = System.currentTimeMillis();
        if (rewardVideoAd != null && activity != null) {
            // The interaction listener is set again before each show, so callbacks for this show
            // go to the listener built at load time.
            rewardVideoAd.setRewardAdInteractionListener(rewardAdListener);
            // Monitoring must start before the show, because onAdShow and onVideoError stop it
            // with the same tag.
            AdActionControl.getInstance().startMonitor(monitorTag, monitorTags);
            rewardVideoAd.showRewardVideoAd(activity);
        }

        long cost = System.currentTimeMillis() - b;
        if (cost > 1685674299678L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 根据反射获取广告返回数据
     */
    protected JSONObject getMediaExtraInfo2() throws Throwable {
        long b = System.currentTimeMillis();
        Class clazz = rewardVideoAd.getClass();
        Field ttAdObjectField = clazz.getDeclaredField(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        // Made accessible so a non-public field can be read.
        ttAdObjectField.setAccessible(true);
        Object ttAdObject = ttAdObjectField.get(rewardVideoAd);
        Class clazz1 = ttAdObject.getClass();
        Method ttAdObjectInfoMethod = clazz1.getDeclaredMethod(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        // A non-JSONObject result throws ClassCastException; a null result is returned as null.
        JSONObject object = (JSONObject) ttAdObjectInfoMethod.invoke(ttAdObject);
        long cost = System.currentTimeMillis() - b;
        if (cost > 1685674299678L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return object;
    }

}
