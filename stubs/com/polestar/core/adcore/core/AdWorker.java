// Stand-in for the maker's ad SDK (not served): the app's handle on the ads of one position.
// Shrunk names kept as the app calls them: z() load, a(activity) show, b(listener), S() ad info,
// L() loader, N() params, O() destroy, T() shown in a container.
// A load asks positionLoader() for the position's loaders: the position's ad items from the position config
// (PositionConfigFile), each made by its network's factory (AdSource.createLoader), chained in the config's order;
// they answer the app's listener. The bidders among them (property 5) load side by side first: once each has
// answered, the highest price wins (its win notice, the loss notice to the others loaded); when none loaded, the
// chain follows. A position the config does not name answers onAdFailed. A position that the app's preload
// (AdPreloadManager) holds unexpired is not loaded anew: its loader is taken and answers loaded.
package com.polestar.core.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.data.b;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.loader.cache.AdSourceConfigCache;
import com.polestar.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.polestar.core.adcore.ad.loader.config.PositionConfigFile;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AdPreloadManager;

public class AdWorker {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final SceneAdRequest request;
    private AdWorkerParams params;
    /** The params the loaders got: the app's, or the worker's own when the app gave none. */
    private final AdWorkerParams loaderParams;
    private IAdListener listener;
    private AdLoader loader;
    private boolean loading;
    private boolean loaded;
    private boolean destroyed;
    /** The position's bidders, how many have not answered yet, and those that loaded. */
    private final List<AdLoader> bidders = new ArrayList<>();
    private int biddersWaiting;
    private final List<AdLoader> bids = new ArrayList<>();

    public AdWorker(Context context, SceneAdRequest request) { this(context, request, null, null); }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) { this(context, request, params, null); }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params;
        this.loaderParams = params != null ? params : new AdWorkerParams();
        this.listener = listener;
    }

    /** Sets the app's listener. */
    public void b(IAdListener listener) { this.listener = listener; }

    /** Loads the position's ad. */
    public void z() {
        if (destroyed || loading) return;
        loading = true;
        loaded = false;
        AdLoader preloaded = request != null ? AdPreloadManager.getInstance().takeLoader(request.c()) : null;
        if (preloaded != null) {
            Relay relay = new Relay();
            relay.from = preloaded;
            preloaded.takenBy(relay, loaderParams);
            MAIN.post(relay::onAdLoaded);
            return;
        }
        loader = positionLoader();
        if (!bidders.isEmpty()) {
            biddersWaiting = bidders.size();
            for (AdLoader bidder : new ArrayList<>(bidders)) bidder.load();
            return;
        }
        if (loader != null) {
            loader.load();
            return;
        }
        MAIN.post(() -> {
            loading = false;
            if (destroyed) return;
            if (listener != null) listener.onAdFailed("no ad config for position " + (request != null ? request.c() : null));
        });
    }

    /** The first of the position's loaders that do not bid, made from its config (the next ones chained to it;
     *  the bidders go to bidders); null when none. */
    protected AdLoader positionLoader() {
        bidders.clear();
        bids.clear();
        PositionConfigBean config = request != null ? PositionConfigFile.get(context, request.c()) : null;
        if (config == null) return null;
        Map<String, AdSourceIDConfig> ids = AdSourceConfigCache.getAdSourceIdConfigs();
        AdLoader first = null;
        AdLoader last = null;
        for (PositionConfigBean.PositionConfigItem item : config.getAdConfig()) {
            Relay relay = new Relay();
            AdSource source = AdSource.of(item.getAdPlatform(), ids.get(item.getAdPlatform()));
            AdLoader made = source.createLoader(context, item, relay, loaderParams, request.c());
            if (made == null) continue;
            relay.from = made;
            made.setSceneAdRequest(request);
            if (made.isBiddingMode()) {
                bidders.add(made);
                continue;
            }
            if (first == null) first = made;
            else last.setNextLoader(made);
            last = made;
        }
        return first;
    }

    /** Hands one loader's answers to the app's listener; the loader that loaded becomes the worker's. */
    private final class Relay implements IAdListener2 {
        AdLoader from;

        @Override public void onAdLoaded() {
            if (bidders.contains(from)) {
                bids.add(from);
                bidAnswered(null);
                return;
            }
            loading = false;
            if (destroyed) return;
            loader = from;
            loaded = true;
            if (listener != null) listener.onAdLoaded();
        }
        @Override public void onAdFailed(String msg) {
            if (bidders.contains(from)) {
                bidAnswered(msg);
                return;
            }
            loading = false;
            if (!destroyed && listener != null) listener.onAdFailed(msg);
        }
        @Override public void onAdClicked() { if (listener != null) listener.onAdClicked(); }
        @Override public void onAdShowed() { if (listener != null) listener.onAdShowed(); }
        @Override public void onAdShowFailed() { if (listener != null) listener.onAdShowFailed(); }
        @Override public void onAdClosed() { if (listener != null) listener.onAdClosed(); }
        @Override public void onRewardFinish() { if (listener != null) listener.onRewardFinish(); }
        @Override public void onSkippedVideo() { if (listener != null) listener.onSkippedVideo(); }
        @Override public void onVideoFinish() { if (listener != null) listener.onVideoFinish(); }
        @Override public void onStimulateSuccess() { if (listener != null) listener.onStimulateSuccess(); }
        @Override public void onAdShowFailed(ErrorInfo info) {
            if (listener instanceof IAdListener2) ((IAdListener2) listener).onAdShowFailed(info);
            else if (listener != null) listener.onAdShowFailed();
        }
        @Override public void onStimulateFail(ErrorInfo info) {
            if (listener instanceof IAdListener2) ((IAdListener2) listener).onStimulateFail(info);
        }
        @Override public void onAdExtraReward(com.polestar.core.adcore.core.bean.a extraReward) {
            if (listener instanceof IAdListener2) ((IAdListener2) listener).onAdExtraReward(extraReward);
        }
    }

    /** A bidder answered (failMsg null when it loaded); after the last one the highest price wins, or, when none
     *  loaded, the chain loads (or the load fails when there is none). */
    private void bidAnswered(String failMsg) {
        if (--biddersWaiting > 0 || destroyed) return;
        bidders.clear();
        AdLoader winner = null;
        for (AdLoader bid : bids) if (winner == null || bid.getEcpm() > winner.getEcpm()) winner = bid;
        if (winner == null && loader != null) {
            loader.load();
            return;
        }
        loading = false;
        if (winner == null) {
            if (listener != null) listener.onAdFailed(failMsg);
            return;
        }
        for (AdLoader bid : bids) bid.biddingResult(winner);
        loader = winner;
        loaded = true;
        if (listener != null) listener.onAdLoaded();
    }

    /** Shows the loaded ad. */
    public void a(Activity activity) {
        if (destroyed) return;
        if (loader != null) {
            // an ad the app gave no container for is drawn over the activity's content
            if (loaderParams.getBannerContainer() == null && activity != null) {
                loaderParams.setBannerContainer(activity.findViewById(android.R.id.content));
            }
            loader.show(activity);
            return;
        }
        MAIN.post(() -> {
            if (listener != null) listener.onAdShowFailed();
        });
    }

    /** What was loaded (kind, network, position, ecpm), or null before a load. */
    public b S() {
        if (!loaded) return null;
        if (loader != null) return loader.getAdInfo();
        b info = new b();
        info.d(request != null ? request.c() : null);
        return info;
    }

    public AdLoader L() { return loader; }

    public AdWorkerParams N() { return params; }

    /** The app drew the ad's container. */
    public void T() {
        if (loader == null && loaded && listener != null) MAIN.post(listener::onAdShowed);
    }

    /** Destroys the worker and its loader. */
    public void O() {
        destroyed = true;
        if (loader != null) loader.destroy();
        loader = null;
        listener = null;
    }

    /** The stand-in counts no gets: nothing reads the count. */
    public void trackMGet() {}

    /** The stand-in counts no prepares: nothing reads the count. */
    public void trackMPrepare() {}
}
