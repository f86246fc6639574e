/*
 * Caches one ad loader per scene id for a limited time and drives the preloading that fills that
 * cache. preloadAd skips a scene that already has a fresh loader or an in-flight request, and
 * queues the request when five are already in flight. Otherwise it starts an AdWorker whose
 * listener stores the loader and load time, drops the in-flight entry, starts the next queued
 * request and may trigger refreshScenes. Callers read cached loaders with getLoader or take them
 * out with takeLoader, and an expired entry reads as absent.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPreloadManager{

    /**
     * Lazily created in getInstance; volatile so the double-checked lock publishes a fully built
     * object.
     */
    private static volatile AdPreloadManager instance = null;

    /**
     * Once requests reaches this size, preloadAd hands new requests to pendingQueue instead of
     * starting them.
     */
    private static final int MAX_CACHED_REQUESTS = 5; //限制最大缓存请求数 5

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 预加载广告缓存时间
     */
    private static long expireMillis = TimeUnit.MINUTES.toMillis(45);

    /**
     * 广告加载缓存,key=场景ID
     */
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>(); //线程安全的hashmap

    /**
     * 广告加载时间
     */
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();

    /**
     * 当前正在预加载的广告请求
     */
    private volatile Set<SceneAdRequest> requests = new HashSet<>(); //当前正在预加载中的广告

    /**
     * Guards the accesses to requests inside containsRequest, addRequest and removeRequests.
     */
    private ReadWriteLock requestLock = new ReentrantReadWriteLock();

    /**
     * Starts at 0, so the first sweep in refreshScenes is never held back by the interval check.
     */
    private volatile long lastRefreshTime;

    private Queue<SceneAdRequest> pendingQueue = new LinkedBlockingQueue<>(); //缓存过多请求（超出MAX_CACHED_REQUESTS）时缓存的广告请求


    private AdPreloadManager() {

    }

    /**
     * 单例
     */
    public static AdPreloadManager getInstance() {

        if (instance == null) {
            synchronized (AdPreloadManager.class) {
                if (instance == null) {
                    instance = new AdPreloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置预防广告失效时间
     */
    public void setExpireMinutes(int expireMinutes) {

        // Takes effect for loaders already cached too, since isExpired compares against this value
        // at read time; for example, 30 gives 1,800,000 ms.
        expireMillis = TimeUnit.MINUTES.toMillis(expireMinutes);
    }

    private boolean isExpired(String sceneId) {

        Long lastLoadTime = loadTimes.get(sceneId);
        // A scene never loaded counts as expired; with the 45-minute default, a loader stored at
        // time t expires from t + 2,700,000 ms on.
        return lastLoadTime == null || System.currentTimeMillis() - lastLoadTime >= expireMillis;
    }

    private boolean containsRequest(SceneAdRequest sceneAdRequest) {

        requestLock.readLock().lock(); //给请求加锁，防止多线程冲突
        try {
            Iterator<SceneAdRequest> iterator = requests.iterator();
            while (iterator.hasNext()) {
                SceneAdRequest request = iterator.next();
                // Matches on the c() value only, so two distinct request objects with equal c()
                // values count as duplicates.
                if (!request.c().equals(sceneAdRequest.c())) {
                    continue;
                }
                return true;
            }
        } finally {
            requestLock.readLock().unlock();
        }
        return false;
    }

    private void addRequest(SceneAdRequest sceneAdRequest) {

        requestLock.writeLock().lock();
        try {
            requests.add(sceneAdRequest);
        } finally {
            requestLock.writeLock().unlock();
        }
    }

    private void removeRequests(String sceneId) {

        requestLock.writeLock().lock();
        try {
            // Matches are collected first and removed afterwards with removeAll, so the set is not
            // changed while it is being iterated.
            List<SceneAdRequest> requestsToDelete = new ArrayList<>();
            for (SceneAdRequest request : requests) {
                if (request.c().equals(sceneId)) {
                    requestsToDelete.add(request);
                }
            }
            requests.removeAll(requestsToDelete);
        } finally {
            requestLock.writeLock().unlock();
        }
    }


    public void preload(Activity activity, SceneAdRequest sceneAdRequest) {

        preloadAd(activity, sceneAdRequest, false);
    }


    /**
     * 实际广告预加载操作
     */
    public void preloadAd(Activity activity, SceneAdRequest sceneAdRequest, boolean forceCache) {

        // Without an activity, nothing is loaded or queued; the request is dropped after a
        // warning.
        if (activity == null || activity.getApplicationContext() == null) {
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        final String sceneId = sceneAdRequest.c();

        // A fresh cached loader ends the call early; an expired one falls through and is reloaded,
        // and is replaced only when that load succeeds.
        if (loaders.get(sceneId) != null && !isExpired(sceneId)) {
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneId);
            return;
        }

        //先检查有没有相同的请求发出
        if (containsRequest(sceneAdRequest)) {
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneId);
            return;
        }

        //是否超过最大缓存数
        if (requests.size() >= MAX_CACHED_REQUESTS) {
            enqueue(sceneAdRequest);
            AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneId);
            return;
        }

        AppLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneId);

        AdWorkerParams params = new AdWorkerParams();
        params.setUseCache(true);
        params.setForceCache(forceCache);
        final AdWorker adWorker = new AdWorker(activity, sceneAdRequest, params);
        adWorker.b(new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                AdLoader loader = adWorker.L();



                if (loader != null) {

                    // Stores loader.toCache() rather than the loader itself, and records the time
                    // that isExpired measures from.
                    loaders.put(sceneId, loader.toCache());
                    loadTimes.put(sceneId, System.currentTimeMillis());

                    AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneId);
                    // Clearing the in-flight entry before loadNextQueued frees a slot, so the
                    // polled request is not sent back to the queue by the size check.
                    removeRequests(sceneId);
                    loadNextQueued();

                    refreshScenes();

                }
            }
            @Override
            public void onAdFailed(String errorMsg) {

                // Failure frees the slot just as success does, but stores no loader, so the scene
                // stays expired and a later preload retries it.
                removeRequests(sceneId);
                loadNextQueued();

                AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneId);
                refreshScenes();
            }
        });
        // Registered after the listener is attached and before z(), so a second preload for the
        // same scene sees it as in flight.
        addRequest(sceneAdRequest);
        adWorker.z();
    }


    private void enqueue(SceneAdRequest sceneAdRequest) {

        pendingQueue.add(sceneAdRequest);
    }


    private void loadNextQueued() {

        Activity activity = com.polestar.core.adcore.core.j.x();
        // When no activity is returned, the queue is left untouched and the next completion tries
        // again.
        if (activity != null) {
            SceneAdRequest sceneAdRequest = pendingQueue.poll();
            // A polled request with an empty c() value is dropped, not requeued.
            if (sceneAdRequest != null && !TextUtils.isEmpty(sceneAdRequest.c())) {
                preload(activity, sceneAdRequest);
            }
        }
    }

    public void preloadAll(Activity activity, List<String> sceneIds) {

        // A null or empty list does nothing; each id becomes a new SceneAdRequest, so ids beyond
        // the five in flight end up in pendingQueue.
        if (sceneIds == null || sceneIds.isEmpty()) {
            return;
        }
        for (String sceneId : sceneIds) {
            preload(activity, new SceneAdRequest(sceneId));
        }
    }

    /**
     * @Description 获取广告加载器
     */
    public AdLoader getLoader(String sceneId) {

        AdLoader loader = loaders.get(sceneId);
        // An expired loader reads as null but stays in loaders until it is taken, removed or
        // replaced.
        if (loader != null && !isExpired(sceneId)) {
            return loader;
        }
        return null;
    }


    /**
     * 提取加载器并去除缓存
     */
    public AdLoader takeLoader(String sceneId) {

        if (sceneId == null) {
            return null;
        }

        // Only a fresh loader is removed; an expired one stays in the map and null is returned.
        if (getLoader(sceneId) != null) {
            return loaders.remove(sceneId);
        }
        return null;
    }

    public void removeLoader(String sceneId, AdLoader loader) {

        // Compares by identity, so a caller holding an older loader cannot remove a newer one
        // stored under the same scene.
        if (loaders.get(sceneId) == loader) {
            loaders.remove(sceneId);
        }
    }


    /**
     * 刷行请求
     */
    private void refreshScenes() {

        long now = System.currentTimeMillis();
        // Sweeps at most once per expireMillis interval, and only when nothing is in flight or
        // queued.
        if ((now - lastRefreshTime < expireMillis) || requests.size() != 0 || pendingQueue.size() != 0) {
            return;
        }

        AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastRefreshTime = now;

        // Reloads each expired scene using the request kept by its own loader.
        for(String sceneId: loaders.keySet()) {
            if (loaders.get(sceneId) == null || isExpired(sceneId)) {
                Activity activity = com.polestar.core.adcore.core.j.x();
                if (activity != null) {
                    AdLoader loader = loaders.get(sceneId);
                    if (loader != null) {
                        preload(activity, loader.getSceneAdRequest());
                    }
                }
            }
        }
    }

}
