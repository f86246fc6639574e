/*
 * Loads and shows one full-screen video ad through the TT ad SDK for a bidding loader base class.
 * loadAd builds an AdSlot, which carries any bid adm string, and requests an ad. The load callback
 * stores the ad, builds one interaction listener that relays show, click, close, completion and
 * skip events to adListener, then reports onAdLoaded. doShow and getAdvertisersInformation both
 * depend on that stored ad, and getBiddingToken2 reuses the same slot setup as the load.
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

import org.json.JSONObject;

/**
 * 穿山甲全屏视频广告
 */
public class TTFullScreenVideoWorker extends CsjBiddingLoader {
    /**
     * Set only by onFullScreenVideoAdLoad, so it stays null until a load succeeds; doShow and
     * getMediaExtraInfo3 read it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and kept so doShow can reattach it to the ad right before
     * showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;


    /**
     * Returns the JSON that getMediaExtraInfo3 reads out of the loaded ad; any reflection failure
     * propagates to the caller through the declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long begin = System.currentTimeMillis();

        JSONObject object = getMediaExtraInfo3();

        long end = System.currentTimeMillis();
        long spend = end - begin;
        if (spend > 1685674299681L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }



        return object;
    }

    /**
     * Passes every argument unchanged to CsjBiddingLoader; both fields stay null until a load
     * callback fills them.
     */
    public TTFullScreenVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String admStr) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, admStr);
    }

    /**
     * Requests a bidding token for the same slot that loadAd would send, so the token and a later
     * load share code ID, size, orientation and bidding settings.
     */
    @Override
    protected String getBiddingToken2() {

        long begin = System.currentTimeMillis();

        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);

        long end = System.currentTimeMillis();
        long spend = end - begin;
        if (spend > 1685674299681L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }



        return biddingToken;
    }

    /**
     * Starts an asynchronous request and returns before any callback runs; results arrive only
     * through the listener below.
     */
    @Override
    protected void loadAd() {
        long begin = System.currentTimeMillis();

        AdSlot adSlot = createAdSlot();
        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            // On load failure the code logs, hands control to loadNext, and then records the
            // failure with loadFailStat, using the code and message joined into one string.
            @Override
            public void onError(int errCode, String errMsg) {
                long begin = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                loadNext();
                loadFailStat(errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);

                long end = System.currentTimeMillis();
                long spend = end - begin;
                if (spend > 1685674299681L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }



            }

            // The order matters here: the ad is stored and its listeners attached before
            // onAdLoaded, so a caller that shows the ad in response finds it ready.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long begin = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                fullScreenVideoAd = ad;

                // Request IDs are taken from the media extra map of the newly loaded ad.
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());

                // Attaches a download listener bound to this worker so its download events are
                // tied to this worker.
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener(TTFullScreenVideoWorker.this));

                // Each callback checks adListener for null before using it, so the worker runs
                // without a listener.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                        long begin = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // With no params, the tip falls back to an empty string rather than null.
                        String tip = params != null ? params.getVideoTips() : "";
                        // Hands the tip to the object returned by j.a(application);
                        // onVideoComplete later calls a() on that same call's result.
                        com.polestar.core.adcore.ad.controller.j.a(application).a(tip);

                        long end = System.currentTimeMillis();
                        long spend = end - begin;
                        if (spend > 1685674299681L) {
                            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    // A click on the video bar is reported as an ordinary ad click.
                    @Override
                    public void onAdVideoBarClick() {

                        long begin = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                        long end = System.currentTimeMillis();
                        long spend = end - begin;
                        if (spend > 1685674299681L) {
                            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }



                    }

                    // Close is reported as two events in this order: onRewardFinish, then
                    // onAdClosed.
                    @Override
                    public void onAdClose() {
                        long begin = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }

                        long end = System.currentTimeMillis();
                        long spend = end - begin;
                        if (spend > 1685674299681L) {
                            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }



                    }

                    // Completion notifies adListener first, then calls a() on the j.a(application)
                    // result that onAdShow gave the tip to.
                    @Override
                    public void onVideoComplete() {

                        long begin = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        com.polestar.core.adcore.ad.controller.j.a(application).a();


                        long end = System.currentTimeMillis();
                        long spend = end - begin;
                        if (spend > 1685674299681L) {
                            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    // A skip is forwarded as its own event, separate from close.
                    @Override
                    public void onSkippedVideo() {

                        long begin = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }

                        long end = System.currentTimeMillis();
                        long spend = end - begin;
                        if (spend > 1685674299681L) {
                            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }



                    }
                };
                // Attaches the listener at load time as well; doShow attaches it again before
                // showing.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);


                // Fires only after the ad and both of its listeners are in place.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long end = System.currentTimeMillis();
                long spend = end - begin;
                if (spend > 1685674299681L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }



            }

            // The no-argument cache callback only logs.
            @Override
            public void onFullScreenVideoCached() {

                long begin = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                long end = System.currentTimeMillis();
                long spend = end - begin;
                if (spend > 1685674299681L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }



            }

            // The overload that receives the ad does nothing besides the timing check.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

                long begin = System.currentTimeMillis();

                long end = System.currentTimeMillis();
                long spend = end - begin;
                if (spend > 1685674299681L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }



            }
        });

        long end = System.currentTimeMillis();
        long spend = end - begin;
        if (spend > 1685674299681L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }

    /**
     * Builds the slot shared by loadAd and getBiddingToken2, with the code ID from positionId, a
     * 500 by 500 express size, deep links allowed and a vertical orientation.
     */
    private AdSlot createAdSlot() {

        long begin = System.currentTimeMillis();

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId) //广告ID
                //设置期望个性化模板广告的大小
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL); //期望视频的播放方向

        // TextUtils.isEmpty covers both null and empty, and in either case the slot stays a plain
        // request; otherwise it carries the bid adm string.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Runs after withBid, so the base class's bidding settings go onto the same builder before
        // build.
        applyBiddingParams(builder);

        AdSlot adSlot = builder.build();

        long end = System.currentTimeMillis();
        long spend = end - begin;
        if (spend > 1685674299681L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return adSlot;
    }

    /**
     * Tells the base class that this source plays video.
     */
    @Override
    protected boolean isVideo() {

        long begin = System.currentTimeMillis();

        long end = System.currentTimeMillis();
        long spend = end - begin;
        if (spend > 1685674299681L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return true;
    }

    /**
     * Shows only when a load has stored an ad and an activity is given; otherwise it returns with
     * no callback and no error.
     */
    @Override
    protected void doShow(Activity activity) {

        long begin = System.currentTimeMillis();

        if (fullScreenVideoAd != null && activity != null) {
            // Each show creates a new AppDownloadListener for this worker and reattaches the
            // listener saved at load time.
            fullScreenVideoAd.setDownloadListener(new AppDownloadListener(TTFullScreenVideoWorker.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Uses the GAME_GIFT_BONUS scene constant with a null custom scene string.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);

        }


        long end = System.currentTimeMillis();
        long spend = end - begin;
        if (spend > 1685674299681L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }



    }

    /**
     * Reports FULL_VIDEO, matching the loadFullScreenVideoAd request.
     */
    @Override
    protected AdSourceType getAdSourceType() {

        long begin = System.currentTimeMillis();

        long end = System.currentTimeMillis();
        long spend = end - begin;
        if (spend > 1685674299681L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return AdSourceType.FULL_VIDEO;
    }

    // 通过反射读取广告对象内部的 JSON 信息
    protected org.json.JSONObject getMediaExtraInfo3() throws Throwable {

        long begin = System.currentTimeMillis();

        // Looks up a field declared on the ad's runtime class itself, not on its supertypes. A
        // null fullScreenVideoAd throws NullPointerException here, and a missing field throws
        // NoSuchFieldException.
        final java.lang.reflect.Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Removes the access check so the following get can read a non-public field.
        field.setAccessible(true);

        // Reads the inner object held by the loaded ad; a null value makes the next getClass call
        // throw.
        Object mGdtObject = field.get(fullScreenVideoAd);

        // Searches with no parameter types, so only a no-argument method declared on the inner
        // object's own class can match.
        final java.lang.reflect.Method method = mGdtObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Casts the result to JSONObject: any other return type throws ClassCastException, and a
        // null return passes through as null.
        JSONObject object = (JSONObject) method.invoke(mGdtObject);

        long end = System.currentTimeMillis();
        long spend = end - begin;
        if (spend > 1685674299681L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return object;

    }
}
