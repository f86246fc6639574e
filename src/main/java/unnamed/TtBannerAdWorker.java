/*
 * Loads, renders and shows one express banner ad through the TTAdSdk API as a bidding-capable ad
 * worker. buildAdSlot4 sizes the request from the banner container in params and is shared by
 * loadAd and getBiddingToken2, so the token and the load describe the same slot. loadAd stores the
 * first returned ad and its interaction listener in fields, renders it, and reports loaded only
 * once rendering succeeds. doShow later reuses both fields to attach the rendered view to the
 * container. onDestroy releases the ad, after which showing does nothing and the reflection-based
 * advertiser lookup cannot run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * Banner worker whose state lives in two fields filled by the load callback and read by doShow,
 * getMediaExtraJson and onDestroy, so these calls depend on loading having succeeded first.
 */
public class TtBannerAdWorker extends CsjBiddingLoader {
    //成员变量
    private TTNativeExpressAd expressAd;
    /**
     * Requested express view height passed to setExpressViewAcceptedSize; it stays 0 unless a
     * subclass or caller assigns it, so by default every slot built here asks for height 0.
     */
    protected int adHeight = 0;
    /**
     * Kept so doShow can reattach the same callbacks before adding the view; it is assigned in the
     * same load callback that assigns expressAd, so it is set whenever an ad has been loaded.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;

    public TtBannerAdWorker(Context ctx, AdSource adConfig, PositionConfigBean.PositionConfigItem posIdConfig, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adConfig, posIdConfig, adListener, params, sceneAdId);
    }

    /**
     * Returns the JSON read by getMediaExtraJson; a missing ad or any reflection failure is thrown
     * to the caller rather than caught here.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject info = getMediaExtraJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299679L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Builds the same slot as loadAd, including bidAdm when set, and asks the SDK's ad manager for
     * a bidding token for it.
     */
    @Override
    protected String getBiddingToken2() {
        long startTime = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), true, 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299679L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot4();

        //请求广告，对请求回调的广告作渲染处理
        TTAdNative adNativeLoader = createAdNative2();
        // The SDK answers asynchronously through this listener, so loadAd returns before any
        // result exists.
        adNativeLoader.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // Failure is recorded with the SDK error code joined to its message, then loadNext
                // hands control onward.
                loadFailStat(code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299679L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long startTime = System.currentTimeMillis();
                // A null or empty list is treated as no fill and moves on via loadNext without
                // recording a fail stat.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685674299679L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, matching the slot's ad count of 1.
                expressAd = ads.get(0);
                // Passes the ad's media extra info to the base class as request ids before any
                // interaction callback can fire.
                setRequestIds(expressAd.getMediaExtraInfo());
                AppDownloadListener appDownloadListener = new AppDownloadListener(TtBannerAdWorker.this);
                expressAd.setDownloadListener(appDownloadListener);

                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685674299679L) {
                            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        // Each show resets the base class click and show-notify flags, so
                        // reporting for a new impression starts from false.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685674299679L) {
                            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long startTime = System.currentTimeMillis();
                        // A render failure is handled like a load failure, moving on via loadNext,
                        // so the listener never hears onAdLoaded for this ad.
                        loadNext();
                        AppLogger.logError(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685674299679L) {
                            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();
                        // onAdLoaded is sent here rather than in onNativeExpressAdLoad, so the
                        // worker counts as loaded only after its view has rendered.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685674299679L) {
                            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is set before render() so the render success or failure callbacks
                // reach it.
                expressAd.setExpressInteractionListener(expressInteractionListener);
                expressAd.render();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299679L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299679L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot4() {
        long startTime = System.currentTimeMillis();
        // Width 320 is kept when there is no container or it has not been laid out yet; for
        // example getWidth() of 0 with any padding gives realWidth of 0 or less.
        int w = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            // Usable width excludes start and end padding, e.g. a 1080-wide container with 24
            // padding on each side gives 1032, which is then passed through
            // DensityConverter.spToPx.
            int realWidth = container.getWidth() - container.getPaddingStart() - container.getPaddingEnd();
            if (realWidth > 0) {
                w = DensityConverter.spToPx(realWidth);
            }
        }
        int h = adHeight;

        // Requests a single ad with deep links allowed, the computed express size, and an image
        // size of 640 by 320.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(w, h)
                .setImageAcceptedSize(640, 320);
        // A non-empty bidAdm makes the slot load the bid response already won; null or empty keeps
        // a plain request.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Applied last so the base class bidding parameters are added after code id, size and bid
        // are set.
        applyBiddingParams(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299679L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Shows only when an ad is loaded, its view has no parent yet and a container exists; the
        // parent check stops a second doShow from adding the same view again, which
        // ViewGroup.addView rejects with an exception.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null) {
            AppDownloadListener appDownloadListener = new AppDownloadListener(TtBannerAdWorker.this);
            expressAd.setDownloadListener(appDownloadListener);
            expressAd.setExpressInteractionListener(expressInteractionListener);
            // The dislike dialog is bound to the activity passed to this show; choosing an option
            // removes the banner and reports it closed, while showing or cancelling the dialog
            // changes nothing.
            expressAd.setDislikeCallback(activity,
                    new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onShow() {
                            long startTime = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1685674299679L) {
                                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onSelected(int position, String value, boolean enforce) {
                            long startTime = System.currentTimeMillis();
                            if (expressAd != null) {
                                ViewVisibility.removeFromParent(expressAd.getExpressAdView());
                            }
                            if(adListener != null){
                                adListener.onAdClosed();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1685674299679L) {
                                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onCancel() {
                            long startTime = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1685674299679L) {
                                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
            // Adding the view is the last step, so the listeners above are in place before the
            // banner can appear.
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299679L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long startTime = System.currentTimeMillis();
        // The base class is torn down first; the ad is then destroyed and the field cleared, so
        // later doShow calls skip and getMediaExtraJson fails on the null ad.
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299679L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射读取广告对象的内部数据，并以 JSONObject 形式返回
     */
    protected JSONObject getMediaExtraJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Looks up a field declared directly on the ad's runtime class, not an inherited one, and
        // opens it for reading; if it is absent, NoSuchFieldException goes to the caller.
        Field mDataF = expressAd.getClass().getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        mDataF.setAccessible(true);
        Object mData = mDataF.get(expressAd);
        // The field's value must have a declared no-argument method returning a JSONObject; a
        // missing method or another return type surfaces as NoSuchMethodException or
        // ClassCastException.
        Method method = mData.getClass().getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result = (JSONObject) method.invoke(mData);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299679L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
