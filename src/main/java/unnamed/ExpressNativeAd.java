/*
 * Loads a single express-style native ad through the TT ad SDK, renders it, and later places the
 * rendered view into the banner container from the worker params. loadAd builds a slot with
 * buildAdSlot3, requests ads, keeps the first, attaches listeners and calls render.
 * onRenderSuccess then stores the view and its pixel size and reports onAdLoaded, so doShow only
 * attaches a view after a successful render. Load and render failures both record a failure stat
 * and hand off to loadNext, while destroy releases the stored ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

public class ExpressNativeAd extends CsjBiddingLoader {

    /**
     * Set to the first ad of the latest successful load and cleared by destroy; while null,
     * getMediaExtraJson returns null and doShow skips listener setup.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Rendered view, set only in onRenderSuccess; doShow attaches it only while it has no parent.
     */
    private View adView;

    /**
     * Kept so doShow can bind the same callbacks to the ad again before it is shown.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    /**
     * Rendered size in pixels, converted from the dp values passed to onRenderSuccess; zero until
     * then, in which case doShow adds the view with default layout params.
     */
    private int width, height;

    public ExpressNativeAd(Context context, AdSource requestSource, PositionConfigBean.PositionConfigItem positionConfig,
                                IAdListener adListener, AdWorkerParams params, String cacheKey) {
        super(context, requestSource, positionConfig, adListener, params, cacheKey);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Returns the ad's media-extra JSON, which is read through reflection, or null before any
        // ad is loaded.
        return getMediaExtraJson();
    }

    @Override
    protected String getBiddingToken2() {
        // Uses the same slot settings that loadAd requests with.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(), true, 5);
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot3();
        TTAdNative nativeAdNative = createAdNative2();
        nativeAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The error code and message go into both the failure stat and the log before
                // loadNext moves on.
                loadFailStat(code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                AppLogger.logError(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as no fill and goes straight to loadNext without
                // recording a failure stat.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    return;
                }
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used, which matches setAdCount(1) in the slot.
                TTNativeExpressAd targetExpressAd = ads.get(0);
                expressAd = targetExpressAd;
                //填充requestId
                setRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadListener(ExpressNativeAd.this));
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        AppLogger.logError(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadFailStat(code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        adView = view;
                        // Size arrives in dp and is converted here so doShow can use it directly
                        // as pixel layout params.
                        ExpressNativeAd.this.width = DensityConverter.dpToPx(width);
                        ExpressNativeAd.this.height = DensityConverter.dpToPx(height);
                        AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // onAdLoaded fires only after rendering succeeds, so adView is already
                            // set whenever the listener hears of a load.
                            adListener.onAdLoaded();
                        }
                    }
                };
                targetExpressAd.setExpressInteractionListener(interactionListener);
                // The outcome of rendering arrives in onRenderSuccess or onRenderFail above.
                targetExpressAd.render();
            }
        });
    }

    private AdSlot buildAdSlot3() {
        // Width stays 320 when there is no container or it has no width yet, since getWidth
        // returns 0 before layout; e.g. a 1080-wide container with 24 padding on each side yields
        // 1032, which then goes through spToPx.
        int bannerWidthInPx = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup adContainer = params.getBannerContainer();
            int containerWidth = adContainer.getWidth() - adContainer.getPaddingLeft() - adContainer.getPaddingRight();
            if (containerWidth > 0) {
                bannerWidthInPx = DensityConverter.spToPx(containerWidth);
            }
        }
        // Height is passed as 0 alongside the computed width, and the image size is fixed at 640
        // by 320.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(bannerWidthInPx, 0)
                .setImageAcceptedSize(640,320);
        // A non-empty bid adm makes this a load of the bid result via withBid; applyBiddingParams
        // then lets the parent class add its own settings to the builder.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        applyBiddingParams(builder);
        return builder.build();
    }

    @Override
    protected void doShow(Activity activity) {
        // Without an activity the dislike callback cannot be registered, so nothing is shown.
        if (activity == null) {
            AppLogger.logError(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (expressAd != null) {
            expressAd.setDownloadListener(new AppDownloadListener(this));
            // Listeners are bound again on each show, reusing the instance created at load time.
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    if (expressAd != null) {
                        // Choosing a dislike option removes the ad view from its parent and
                        // reports the ad as closed.
                        ViewVisibility.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }

                }

                @Override
                public void onShow() {

                }

                @Override
                public void onCancel() {

                }
            });
        }
        // The parent check keeps a repeated doShow from adding the same view twice.
        if (adView != null && adView.getParent() == null && params != null && params.getBannerContainer() != null) {
            ViewGroup adContainer = params.getBannerContainer();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A full-width, wrap-content wrapper centred in the container holds the ad, which gets
            // its exact rendered pixel size when that is known.
            FrameLayout layout = new FrameLayout(activity);
            layoutParams.gravity = Gravity.CENTER;
            adContainer.addView(layout, layoutParams);
            if (width > 0 && height > 0) {
                layoutParams = new FrameLayout.LayoutParams(width, height);
                layoutParams.gravity = Gravity.CENTER;
                layout.addView(adView, layoutParams);
            } else {
                layout.addView(adView);
            }
        }
    }

    /**
     * Returns null when no ad is loaded; otherwise reflection failures such as a missing field or
     * method propagate to the caller as Throwable.
     */
    protected JSONObject getMediaExtraJson() throws Throwable {
        if (expressAd != null) {

            // The wanted field is declared on the ad class itself when its superclass
            // implements TTNativeExpressAd first, otherwise on the superclass
            Class clz = expressAd.getClass().getSuperclass();
            Class[] classs =  clz.getInterfaces();
            if (classs != null && classs.length > 0 && classs[0] == TTNativeExpressAd.class) {
                clz = expressAd.getClass();
            } else {
                clz = expressAd.getClass().getSuperclass();
            }

            Field field = clz.getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            // The field value's own declared no-arg method is invoked, and its result is cast to
            // JSONObject.
            Object mm = field.get(expressAd);
            Method method = mm.getClass().getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return (JSONObject) method.invoke(mm);
        }
        return null;
    }

    @Override
    public void destroy() {
        // Parent cleanup runs first; the ad is then destroyed and dropped so later calls see no
        // ad.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

}
