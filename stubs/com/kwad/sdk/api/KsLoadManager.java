// Stand-in for the Kuaishou ad SDK KsLoadManager (not served): each load answers on the main thread through its listener, with
// ad objects, or with an error when the scene has no position id. No network.
package com.kwad.sdk.api;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class KsLoadManager {
    KsLoadManager() {
    }

    /** An opaque token naming the scene's position; empty when it has none. */
    public String getBidRequestToken(KsScene scene) {
        if (StandIn.noPosId(scene)) {
            return "";
        }
        String raw = String.valueOf(scene.getPosId());
        return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Answers on the main thread: the error when the scene has no position id, else runs loaded. */
    private static void load(final KsScene scene, final Failure failure, final Runnable loaded) {
        StandIn.post(() -> {
            if (StandIn.noPosId(scene)) {
                failure.onError(StandIn.ERROR_NO_POS_ID, StandIn.MSG_NO_POS_ID);
            } else {
                loaded.run();
            }
        });
    }

    private static int count(KsScene scene) {
        return Math.max(1, scene.getAdNum());
    }

    private static <T> List<T> ads(int count, Supplier<T> make) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(make.get());
        }
        return ads;
    }

    public void loadNativeAd(final KsScene scene, final NativeAdListener listener) {
        load(scene, (code, msg) -> listener.onError(code, msg),
                () -> listener.onNativeAdLoad(ads(count(scene), () -> new KsNativeAd(scene))));
    }

    public void loadConfigFeedAd(final KsScene scene, final FeedAdListener listener) {
        load(scene, (code, msg) -> listener.onError(code, msg),
                () -> listener.onFeedAdLoad(ads(count(scene), () -> new KsFeedAd(scene))));
    }

    public void loadDrawAd(final KsScene scene, final DrawAdListener listener) {
        load(scene, (code, msg) -> listener.onError(code, msg),
                () -> listener.onDrawAdLoad(ads(count(scene), () -> new KsDrawAd(scene))));
    }

    public void loadFullScreenVideoAd(final KsScene scene, final FullScreenVideoAdListener listener) {
        load(scene, (code, msg) -> listener.onError(code, msg), () -> {
            List<KsFullScreenVideoAd> ads = ads(1, () -> new KsFullScreenVideoAd(scene));
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        load(scene, (code, msg) -> listener.onError(code, msg), () -> {
            List<KsRewardVideoAd> ads = ads(1, () -> new KsRewardVideoAd(scene));
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadInterstitialAd(final KsScene scene, final InterstitialAdListener listener) {
        load(scene, (code, msg) -> listener.onError(code, msg), () -> {
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(ads(1, () -> new KsInterstitialAd(scene)));
        });
    }

    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        load(scene, (code, msg) -> listener.onError(code, msg), () -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene));
        });
    }

    private interface Failure {
        void onError(int code, String msg);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
