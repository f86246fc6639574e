/*
 * Manages feed-stream banner ads keyed by a string taken from JSON requests. loadAd creates or
 * reuses one AdWorker per key and attaches a listener that reports each ad event back through an
 * AdSupportCallback, as a JSON string holding the key and a numeric status. Once an ad loads, its
 * banner container is handed to the FeedAdContainerView, and the container's laid-out height is
 * reported afterwards. updateLayout and showAd then position or reveal that container, using the
 * per-key loaded and hidden flags that the listener also reads. destroy sets a flag that stops the
 * load, failure, layout and show paths, and it drops the workers.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdListenerAdapter;
import unnamed.DensityConverter;

/**
 * feed流展示的信息流广告控制器
 */
public class FeedAdBannerController {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Holds one AdWorker per ad key. loadAd reuses an existing entry, so repeated loads for the
     * same key share one worker and its banner container.
     */
    private HashMap<String, AdWorker> workers = new HashMap<>();
    //广告是否已加载完成
    private HashMap<String, Boolean> loadedStates = new HashMap<>();
    //隐藏广告的缓存状态
    private HashMap<String, Boolean> hiddenStates = new HashMap<>();
    private FeedAdContainerView containerView;
    /**
     * Set only by destroy. The load and failure callbacks, updateLayout and showAd check it, so
     * late events after teardown are ignored there.
     */
    private boolean destroyed;
    private Activity activity;
    //view在window中的位置信息
    private final int[] windowLocation;

    /**
     * The window offset is captured once, here. updateLayout adds it to every requested position,
     * so a later move of the view in the window is not reflected.
     */
    public FeedAdBannerController(FeedAdContainerView containerView, Activity activity) {
        this.containerView = containerView;
        this.activity = activity;
        windowLocation = new int[]{0, 0};
        containerView.getLocationInWindow(windowLocation);
    }

    /**
     * Returns null without loading when parm or activity is null. Otherwise it returns the worker
     * for the key, new or reused, after attaching a fresh listener and calling z() on it. A
     * JSONException from building the response object propagates to the caller.
     */
    public AdWorker loadAd(JSONObject parm, final AdSupportCallback callback) throws JSONException {
        if (parm == null) {
            return null;
        }
        if (activity == null) {
            return null;
        }
        final String key = parm.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The requested width in px. When it is zero or negative, the temporary container gets no
        // explicit bounds and the banner later takes MATCH_PARENT width.
        int px = DensityConverter.dpToPx((float) parm.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Each load gets a single response object. Every callback overwrites its status field and
        // resends the whole object, so later messages still carry the key plus any width and
        // height fields added earlier.
        final JSONObject parmObj = new JSONObject();
        parmObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        AdWorker adWorker = workers.get(key);

        // The flag is reset before every load, so updateLayout ignores this key until onAdLoaded
        // sets it to true again.
        loadedStates.put(key, false);
        if (adWorker == null) {
            // A temporary FrameLayout becomes the worker's banner container. Setting left and
            // right gives it a width before any layout pass; for example, px 600 gives bounds 0 to
            // 600.
            FrameLayout tempContainer = new FrameLayout(activity);
            if (px > 0) {
                tempContainer.setLeft(0);
                tempContainer.setRight(px);
            }
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(tempContainer);
            adWorker = new AdWorker(activity, new SceneAdRequest(key), params);
            workers.put(key, adWorker);
            LogUtils.log(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        }
        // A new listener is attached on every loadAd call, and each listener captures its own
        // parmObj and callback.
        adWorker.b(new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                if (destroyed) {
                    return;
                }
                loadedStates.put(key, true);
                try {
                    // Status 1 is sent before the container is attached, so the receiver learns
                    // that the ad loaded before any height is known.
                    parmObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {

                }
                LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (callback != null) {
                    callback.call(parmObj.toString());
                }
                AdWorker worker = workers.get(key);
                if (worker != null) {
                    AdWorkerParams p = worker.N();
                    if (containerView == null){
                        return;
                    }
                    if (p != null) {
                        ViewGroup container = p.getBannerContainer();
                        if (container != null) {
                            // The order matters here. The container is added to containerView
                            // first, then emptied and given its width, then worker.a(activity)
                            // runs. The height check is posted so it runs after the view has had a
                            // chance to lay out.
                            containerView.addAdContainer(px, container);
                            container.removeAllViews();

                            ViewGroup.LayoutParams containerLayoutParams = container.getLayoutParams();
                            // Uses the requested width, or MATCH_PARENT when px is 0 or below.
                            containerLayoutParams.width = px <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : px;
                            container.setLayoutParams(containerLayoutParams);

                            worker.a(activity);
                            container.post(() -> reportHeightWhenLaidOut(parmObj, px, container, key, callback));
                        }
                    }
                }
            }

            /**
             * 布局完成后执行回调
             */
            private void reportHeightWhenLaidOut(JSONObject parmObj, int px, ViewGroup container, String key, AdSupportCallback callback) {
                // Sends status 9 with the width in dip. If the height is still 0, it defers to a
                // global layout listener; otherwise it adds the height in dip and sends at once. A
                // JSONException is swallowed, and then nothing is sent.
                int height;
                try {
                    parmObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                    parmObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtils2.pxToDip(px));
                    height = container.getHeight();
                    if (height <= 0) {
                        LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ViewTreeObserver.OnGlobalLayoutListener observer2 = () -> reportLayoutHeight(container, parmObj, key, px, callback);
                        // The container's tag holds the pending layout listener. Any earlier one
                        // is removed first, so repeated loads leave at most one listener on the
                        // container.
                        Object tagObj = container.getTag();
                        if (tagObj instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                            container.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tagObj);
                        }
                        container.setTag(observer2);
                        container.getViewTreeObserver().addOnGlobalLayoutListener(observer2);
                    } else {
                        parmObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtils2.pxToDip(height));
                        LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + px + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                        if (callback != null) {
                            callback.call(parmObj.toString());
                        }
                    }
                } catch (JSONException e) {

                }
            }

            /**
             * 布局调整后重新回调布局高度信息
             */
            private void reportLayoutHeight(ViewGroup container, JSONObject parmObj, String key, int px, AdSupportCallback callback) {
                // Reads the height at the first global layout after registration and sends it,
                // even if it is still 0. It then removes the listener and clears the tag, so it
                // fires only once per registration.
                int height;
                height = container.getHeight();
                try {
                    parmObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtils2.pxToDip(height));
                    LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + px + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                    if (callback != null) {
                        callback.call(parmObj.toString());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Object tagObj = container.getTag();
                if (tagObj instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                    container.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tagObj);
                    container.setTag(null);
                }

            }

            @Override
            public void onAdFailed(String msg) {
                // Sends status 2. The container is never attached, and loadedStates stays false,
                // so updateLayout does nothing for this key.
                if (destroyed) {
                    return;
                }
                try {
                    parmObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(parmObj.toString());
                }
                LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onAdClicked() {
                // Sends status 3. Unlike load and failure, this callback does not check destroyed.
                try {
                    parmObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(parmObj.toString());
                }
                LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdShowed() {
                // Sends status 4, also without checking destroyed.
                try {
                    parmObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(parmObj.toString());
                }
                LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClosed() {
                // Sends status 6, then hands the container back to showAdContainer with the last
                // hidden flag from updateLayout. The flag is false when none was recorded.
                try {
                    parmObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                } catch (JSONException e) {

                }
                if (callback != null) {
                    callback.call(parmObj.toString());
                }
                LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdWorker worker = workers.get(key);
                if (worker != null) {
                    AdWorkerParams p = worker.N();
                    ViewGroup container = p.getBannerContainer();
                    //恢复广告的显示
                    Boolean b = hiddenStates.get(key);
                    boolean hidden = false;
                    if (b != null) {
                        hidden = b;
                    }
                    containerView.showAdContainer(container, hidden);
                }
            }
        });
        adWorker.z();
        return adWorker;
    }

    /**
     * Converts left and top from dip to px and adds the window offset captured in the constructor.
     * For example, offsets of 20 and 40 px with a window location of (0, 100) place the container
     * at (20, 140). isHidden and isClearCache are passed through to layoutAdContainer unchanged.
     */
    public void updateLayout(JSONObject parm) {
        if (parm == null) {
            return;
        }
        int left = ScreenUtils2.dipToPx((float) parm.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        int top = ScreenUtils2.dipToPx((float) parm.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        String key = parm.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isHidden = parm.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isClearCache = parm.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The hidden flag is recorded before any other check. It therefore applies even to an ad
        // that is not yet loaded and is used later by onAdClosed and showAd.
        hiddenStates.put(key, isHidden);

        AdWorker worker = workers.get(key);

        // Positioning happens only for a key whose worker exists and whose latest load has
        // succeeded.
        if (worker != null && loadedStates.get(key)) {
            if (destroyed) {
                return;
            }
            AdWorkerParams params = worker.N();
            //绝对布局的形式来展示
            if (params != null) {
                ViewGroup container = params.getBannerContainer();
                if (container != null) {
                    containerView.layoutAdContainer(container, left + windowLocation[0], top + windowLocation[1], isHidden, isClearCache);
                }
            }
        }
    }

    /**
     * Shows the key's container with the stored hidden flag, defaulting to visible, and then calls
     * T() on the worker. It does not consult loadedStates.
     */
    public void showAd(JSONObject parm) {
        if (destroyed) {
            return;
        }
        if (workers == null) {
            return;
        }
        String key = parm.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdWorker worker = workers.get(key);
        if (worker != null) {
            AdWorkerParams p = worker.N();
            ViewGroup container = p.getBannerContainer();
            Boolean b = hiddenStates.get(key);
            boolean hidden = false;
            if (b != null) {
                hidden = b;
            }
            containerView.showAdContainer(container, hidden);
            worker.T();
        }
    }

    /**
     * Returns true only when the key is non-empty and a worker exists for it; the call is
     * forwarded to that worker.
     */
    public boolean trackGet(JSONObject parmObj) {
        if (parmObj == null) {
            return false;
        }
        String adId = parmObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdWorker adWorker = workers.get(adId);
            if (adWorker != null) {
                adWorker.trackMGet();
                LogUtils.log(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * Follows the same pattern as trackGet, but calls trackMPrepare instead.
     */
    public boolean trackPrepare(JSONObject parmObj) {
        if (parmObj == null) {
            return false;
        }
        String adId = parmObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdWorker adWorker = workers.get(adId);
            if (adWorker != null) {
                adWorker.trackMPrepare();
                LogUtils.log(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * The flag is set first, so listener callbacks that check it stop acting. Views are removed
     * and the container reference is dropped, and workers are cleared. loadedStates and
     * hiddenStates keep their entries.
     */
    public void destroy() {
        destroyed = true;
        if (containerView != null) {
            containerView.removeAllViews();
        }
        containerView = null;
        if (workers != null) {
            workers.clear();
        }
    }
}
