// Stand-in for the maker's ad SDK (not served): the app's handle on the ads of one position.
// Shrunk names kept as the app calls them: z() load, a(activity) show, b(listener), S() ad info,
// L() loader, N() params, O() destroy, T() shown in a container.
// A load asks positionLoader() for the position's loader (none yet: the position config and the app's
// loader factories plug in there); without one, the worker itself answers loaded and, on show, shown.
package com.polestar.core.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.polestar.core.adcore.ad.data.b;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.common.ad.SceneAdRequest;

public class AdWorker {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final SceneAdRequest request;
    private AdWorkerParams params;
    private IAdListener listener;
    private AdLoader loader;
    private AdSourceType adSourceType;
    private boolean loading;
    private boolean loaded;
    private boolean destroyed;
    private int getCount;
    private int prepareCount;

    public AdWorker(Context context, String positionId) { this(context, new SceneAdRequest(positionId)); }

    public AdWorker(Context context, SceneAdRequest request) { this(context, request, null, null); }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) { this(context, request, params, null); }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    /** Sets the app's listener. */
    public void b(IAdListener listener) { this.listener = listener; }

    /** Loads the position's ad. */
    public void z() {
        if (destroyed || loading) return;
        loading = true;
        loaded = false;
        loader = positionLoader();
        if (loader != null) {
            loader.setSceneAdRequest(request);
            loader.load();
            return;
        }
        MAIN.post(() -> {
            loading = false;
            if (destroyed) return;
            loaded = true;
            if (listener != null) listener.onAdLoaded();
        });
    }

    /** The loader for this position, made from its config; null while the stand-in has none. */
    protected AdLoader positionLoader() { return null; }

    /** Shows the loaded ad. */
    public void a(Activity activity) {
        if (destroyed) return;
        if (loader != null) {
            loader.show(activity);
            return;
        }
        MAIN.post(() -> {
            if (listener == null) return;
            if (!loaded) {
                listener.onAdShowFailed();
                return;
            }
            listener.onAdShowed();
            if (adSourceType == AdSourceType.REWARD_VIDEO || adSourceType == AdSourceType.FULL_VIDEO) {
                listener.onVideoFinish();
                listener.onRewardFinish();
                listener.onAdClosed();
            }
        });
    }

    /** What was loaded (kind, network, position, ecpm), or null before a load. */
    public b S() {
        if (loader != null) return loader.getAdInfo();
        if (!loaded) return null;
        b info = new b();
        info.a(adSourceType);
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

    public boolean isReady() { return loaded; }

    public void trackMGet() { getCount++; }

    public void trackMPrepare() { prepareCount++; }

    public SceneAdRequest getRequest() { return request; }

    public Context getContext() { return context; }

    public void setAdSourceType(AdSourceType type) { this.adSourceType = type; }
}
