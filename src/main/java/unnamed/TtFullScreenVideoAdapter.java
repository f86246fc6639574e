/*
 * Loads and shows a full-screen video ad through the TTAdSdk bidding flow and forwards the ad's
 * lifecycle events to the shared adListener. loadAd builds an AdSlot with buildAdSlot5 and
 * requests the ad asynchronously. On success the callback stores the ad in fullScreenAd, builds
 * interactionListener and reports onAdLoaded. doShow later reattaches both listeners and plays the
 * ad in the given Activity. Both fields stay null until a load succeeds, so doShow does nothing
 * before then and getMediaExtraInfo4 cannot read the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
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
import java.lang.reflect.Method;

import org.json.JSONObject;

public class TtFullScreenVideoAdapter extends CsjBiddingLoader {

    /**
     * Set only in onFullScreenVideoAdLoad and read by doShow and getMediaExtraInfo4; a failed or
     * pending load leaves it null.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Rebuilt on each successful load so that doShow can attach the same instance the load
     * callback attached.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Delegates to getMediaExtraInfo4, so any reflection error or a missing ad propagates to the
     * caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object advertisersInformation = getMediaExtraInfo4();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1685674299684L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertisersInformation;
    }

    /**
     * 创建全屏视频广告加载器
     */
    public TtFullScreenVideoAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                    IAdListener adListener, final AdWorkerParams params, final String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    /**
     * Uses the same slot builder as loadAd, so the token is requested for the same position, size,
     * orientation and bidding parameters that the later load will send.
     */
    @Override
    protected String getBiddingToken2() {
        long startTime = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot5(), true, 8);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1685674299684L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * 加载广告
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The request is asynchronous: loadAd returns at once, and the outcome arrives only
        // through the listener below.
        AdSlot adSlot = buildAdSlot5();
        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                // Hands over to the next source before recording the failure, so the failure
                // statistic is written after the fallback has started; the statistic text is the
                // code and message joined into one string.
                loadNext();

                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1685674299683L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Storing the ad here makes it available to doShow and getMediaExtraInfo4; the
                // request ids come from the ad's own media-extra data.
                fullScreenAd = ad;
                setRequestIds(fullScreenAd.getMediaExtraInfo());
                // The download listener holds this adapter, so download events are reported
                // against this loader.
                fullScreenAd.setDownloadListener(new AppDownloadListener(TtFullScreenVideoAdapter.this));//设置全屏视频广告的下载监听器

                //创建视频广告的交互监听
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {  //视频广告展示。
                        long startTime = System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // Every forward to adListener is guarded, because the loader may be
                        // created without a listener.
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        //通知激励视频广告展示
                        com.polestar.core.adcore.ad.controller.j.a(application).a(params != null ? params.getVideoTips() : "");
                        long elapsedTime = System.currentTimeMillis() - startTime;
                        if (elapsedTime > 1685674299683L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsedTime = System.currentTimeMillis() - startTime;
                        if (elapsedTime > 1685674299683L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Reward-finish is always reported on close, just before onAdClosed,
                            // whether the video completed or was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long elapsedTime = System.currentTimeMillis() - startTime;
                        if (elapsedTime > 1685674299683L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        //通知激励视频广告播放完成
                        com.polestar.core.adcore.ad.controller.j.a(application).a();
                        long elapsedTime = System.currentTimeMillis() - startTime;
                        if (elapsedTime > 1685674299683L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long elapsedTime = System.currentTimeMillis() - startTime;
                        if (elapsedTime > 1685674299683L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                };
                // The interaction listener is attached before onAdLoaded fires, so a show
                // triggered directly from onAdLoaded already has its callbacks in place.
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1685674299683L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1685674299683L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd videoAd) {
                long startTime = System.currentTimeMillis();
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1685674299683L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1685674299684L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 封装广告请求参数
     */
    private AdSlot buildAdSlot5() {
        long startTime = System.currentTimeMillis();
        // Fixed request shape: a 500 by 500 express size, deep links allowed, and orientation
        // value 1, which the inline note marks as the expected playback direction.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1)//期望视频的播放方向
                ;
        // TextUtils.isEmpty treats null and "" alike, so withBid is added only when a non-empty
        // bid response is present; otherwise the slot is a plain request by position.
        if (!TextUtils.isEmpty(bidAdm)) {
            adSlotBuilder.withBid(bidAdm);
        }
        // Runs after withBid so the base class adds its bidding fields to a builder that already
        // holds the bid data; build is called only after that.
        applyBiddingParams(adSlotBuilder);
        AdSlot adSlot = adSlotBuilder.build();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1685674299684L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adSlot;
    }

    /**
     * Always true, which marks this loader as a video source to callers that branch on isVideo.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1685674299684L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * 展示广告
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Shows nothing and reports nothing when the ad has not loaded or no Activity is given;
        // the caller gets no signal of the skipped show.
        if (fullScreenAd != null && null != activity) {
            // The download and interaction listeners are set again just before showing, so the ad
            // plays with this adapter's callbacks and the listener built at load time.
            fullScreenAd.setDownloadListener(new AppDownloadListener(TtFullScreenVideoAdapter.this));//设置全屏视频广告的下载监听器

            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows under the GAME_GIFT_BONUS scene with a null scene description.
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1685674299684L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Reported as REWARD_VIDEO even though the ad is a full-screen video, so rewarded-video
        // handling, including the onRewardFinish sent on close, applies to it.
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1685674299684L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adSourceType;
    }

    // 通过反射读取广告内部模型并调用其方法取得 JSON 信息
    protected JSONObject getMediaExtraInfo4() throws Throwable {
        long startTime = System.currentTimeMillis();
        // getDeclaredField sees only fields declared on the ad's runtime class itself, not
        // inherited ones; a missing field throws NoSuchFieldException, and a null fullScreenAd
        // throws NullPointerException before that.
        Field adModelField = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adModelField.setAccessible(true);
        // setAccessible lets the private field be read; if the field holds null, the next line
        // throws NullPointerException.
        Object adModel = adModelField.get(fullScreenAd);
        // Looks up a no-argument method declared on the model's own runtime class; if none
        // matches, NoSuchMethodException is thrown.
        Method method = adModel.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object jsonObject = method.invoke(adModel);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1685674299684L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The cast throws ClassCastException if the invoked method returns anything other than a
        // JSONObject; a null result passes through as null.
        return (JSONObject) jsonObject;
    }
}
