/*
 * Loads one Pangle express ad for a banner position, renders it, and later attaches its view to
 * the banner container from the worker params. buildAdSlot sizes the request from that container,
 * or from the screen when it has no size yet, and the same slot feeds both the bidding token and
 * the load. Load callbacks store the first returned ad in expressAd, wire its click, show and
 * render listeners to adListener, and start rendering. Success is reported only on render success,
 * while load errors, empty results and render failures each hand over to loadNext. doShow,
 * fetchBidInfo and destroy all read the stored ad, and destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

public class TTExpressBannerAd extends CsjBiddingLoader {

    /**
     * The one loaded ad, set in onNativeExpressAdLoad and cleared to null by destroy. doShow
     * checks it for null, while fetchBidInfo expects it to be set.
     */
    TTNativeExpressAd expressAd;

    public TTExpressBannerAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkAdSourceId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sdkAdSourceId);
    }

    @Override
    protected String getBiddingToken2() {
        long start = System.currentTimeMillis();
        // Builds the same slot that loadAd will use, so the token is requested with the same size
        // and bid settings as the later load.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 9);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299677L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return token;
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        AdSlot slot = buildAdSlot();
        // The request goes through loadExpressDrawFeedAd, and the slot from buildAdSlot asks for a
        // single ad.
        createAdNative2().loadExpressDrawFeedAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String string) {
                long start = System.currentTimeMillis();
                // A load error is logged, recorded with its code and message for stats, and then
                // loadNext hands the request on.
                AppLogger.logError(TTExpressBannerAd.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + string);
                TTExpressBannerAd.this.loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + string);
                TTExpressBannerAd.this.loadNext();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685674299677L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long start = System.currentTimeMillis();
                // A null or empty list is treated as a failure but records no stat. It goes
                // straight to loadNext and returns before expressAd is touched.
                if (list == null || list.size() == 0) {
                    TTExpressBannerAd.this.loadNext();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1685674299677L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                    return;
                }
                // Only the first ad is kept, and any extra entries are ignored.
                expressAd = list.get(0);
                // Request ids are taken from the ad's media extra info before any callback can
                // fire.
                setRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                expressAd.setDownloadListener(new AppDownloadListener(TTExpressBannerAd.this));
                // Each interaction event is passed on to adListener only when a listener is set,
                // so a worker without one gets no callbacks.
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long start = System.currentTimeMillis();
                        if (TTExpressBannerAd.this.adListener != null) TTExpressBannerAd.this.adListener.onAdClicked();
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1685674299676L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long start = System.currentTimeMillis();
                        if (TTExpressBannerAd.this.adListener != null) TTExpressBannerAd.this.adListener.onAdShowed();
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1685674299676L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long start = System.currentTimeMillis();
                        AppLogger.logError(TTExpressBannerAd.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // Unlike onError, this path calls loadNext before recording the failure
                        // stat.
                        TTExpressBannerAd.this.loadNext();
                        TTExpressBannerAd.this.loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1685674299676L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long start = System.currentTimeMillis();
                        if (TTExpressBannerAd.this.adListener != null) {
                            // onAdLoaded is sent only after rendering succeeds, not when the ad
                            // arrives. The caller therefore learns of a load only once the view is
                            // ready to attach.
                            TTExpressBannerAd.this.adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1685674299676L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }
                    }
                });
                // Rendering starts after the interaction listener is set, so the render success or
                // failure callback reaches it.
                expressAd.render();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1685674299677L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299677L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    protected AdSlot buildAdSlot() {
        long start = System.currentTimeMillis();
        // The app screen size is the fallback for when there is no usable container size.
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        // Prefer the banner container's size once it has been laid out
        if (params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int containerWidth = bannerContainer.getWidth();
                int containerHeight = bannerContainer.getHeight();
                // A container that has not been laid out yet reports 0, so both sides must be
                // positive. For example, a 1080x300 container is used as is, while 0x0 or 1080x0
                // keeps the screen size.
                if (containerWidth > 0 && containerHeight > 0) {
                    width = containerWidth;
                    height = containerHeight;
                }
            }
        }
        // The express view size goes through DensityConverter.spToPx, but the image accepted size
        // takes the same width and height unconverted.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityConverter.spToPx(width), DensityConverter.spToPx(height))
                .setImageAcceptedSize(width, height)
                .setOrientation(1);
        // A non-empty bidAdm loads the ad won in bidding. When it is null or empty, the plain
        // position request is sent instead.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Bidding parameters from the base loader are applied before build, so they appear in both
        // token and load requests.
        applyBiddingParams(builder);
        AdSlot build = builder.build();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299677L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return build;
    }


    @Override
    protected void doShow(Activity ctx) {
        long start = System.currentTimeMillis();
        // The parent check stops the view from being added again, because Android's addView
        // rejects a child that already has a parent. Nothing is attached when no ad is loaded or
        // there is no container.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299677L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        // Delegates to fetchBidInfo, and any reflection failure propagates to the caller through
        // the throws clause.
        Object o = fetchBidInfo();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299677L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return o;
    }

    // Reads a hidden field two superclasses up from the SDK ad object and invokes a method on it by reflection
    protected JSONObject fetchBidInfo() throws Throwable {
        long start = System.currentTimeMillis();
        // Requires a loaded ad. The field is looked up on the class two levels above the ad's
        // runtime class, so a different SDK class layout makes this throw instead of returning
        // null.
        Field field = expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Access checks are lifted so a non-public field can be read.
        field.setAccessible(true);
        final Object bid = field.get(expressAd);

        // Calls a no-argument method on the field's value and casts the result to JSONObject.
        JSONObject bidInfo = (JSONObject) bid.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(bid);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299677L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return bidInfo;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // The base cleanup runs first. Then the SDK ad is destroyed and nulled, so a later doShow
        // attaches nothing.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299677L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

}
