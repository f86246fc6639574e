// Stand-in for the CSJ (Pangle) SDK TTAdNative (not served): each load answers on the main thread through its listener,
// with ad objects, or with an error when the slot has no code id. No network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class TTAdNative {
    private static final int ERROR_NO_CODE_ID = -1;
    private static final String MSG_NO_CODE_ID = "code id is empty";
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Answers on the main thread: the error when the slot has no code id, else runs loaded. */
    private static void load(final AdSlot slot, final Failure failure, final Runnable loaded) {
        StandIn.post(() -> {
            if (StandIn.noCode(slot)) {
                failure.onError(ERROR_NO_CODE_ID, MSG_NO_CODE_ID);
            } else {
                loaded.run();
            }
        });
    }

    /** As many ads as the slot asks for (at least one). */
    private static <T> List<T> ads(AdSlot slot, Supplier<T> make) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
            ads.add(make.get());
        }
        return ads;
    }

    private void loadExpress(final AdSlot slot, final NativeExpressAdListener listener) {
        load(slot, (code, msg) -> listener.onError(code, msg),
                () -> listener.onNativeExpressAdLoad(ads(slot, () -> new TTNativeExpressAdImpl(context, slot))));
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadNativeAd(final AdSlot slot, final NativeAdListener listener) {
        load(slot, (code, msg) -> listener.onError(code, msg),
                () -> listener.onNativeAdLoad(ads(slot, () -> new TTNativeAd(context, slot))));
    }

    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        load(slot, (code, msg) -> listener.onError(code, msg),
                () -> listener.onFeedAdLoad(ads(slot, () -> new TTFeedAd(context, slot))));
    }

    public void loadDrawFeedAd(final AdSlot slot, final DrawFeedAdListener listener) {
        load(slot, (code, msg) -> listener.onError(code, msg),
                () -> listener.onDrawFeedAdLoad(ads(slot, () -> new TTDrawFeedAd(context, slot))));
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        load(slot, (code, msg) -> listener.onError(code, msg), () -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        load(slot, (code, msg) -> listener.onError(code, msg), () -> {
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadSplashAd(final AdSlot slot, final CSJSplashAdListener listener, int timeout) {
        load(slot, (code, msg) -> listener.onSplashLoadFail(new CSJAdError(code, msg)), () -> {
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(new CSJSplashAd(context, slot));
        });
    }

    private interface Failure {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
