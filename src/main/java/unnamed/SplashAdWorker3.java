/*
 * Loads, shows and tracks one splash ad through the TTAdSdk splash API as a CsjBiddingLoader
 * subclass, forwarding SDK events to the shared IAdListener. loadAd builds a request with
 * buildAdSlot6 and sends it with a 5000 timeout argument. Only a successful render stores the
 * CSJSplashAd in splashAd, and doShow, getAdObject and readMediaExtraInfo all read that field
 * afterwards. For icon positions, doShow also registers a ClickEyeListener and fills the
 * SplashClickEyeManager singleton, so the splash can shrink into a small floating view. The
 * singleton's showing flag and splash data are shared by the close callback, reportIconState and
 * the listener. Load and render failures both call loadNext and record the SDK error through
 * loadFailStat.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.utils.SplashClickEyeManager;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class SplashAdWorker3 extends CsjBiddingLoader {
    /**
     * Read once from the position config in the constructor and never changed; it picks the custom
     * AdSlot in buildAdSlot6 and turns on the small-window path in doShow and on close.
     */
    private final boolean useIcon;
    /**
     * Null until onSplashRenderSuccess assigns it. doShow does nothing while it is null, and
     * readMediaExtraInfo calls getClass on it directly, so that method throws NullPointerException
     * if it runs before a render.
     */
    private CSJSplashAd splashAd;
    /**
     * Created by bindClickEye and held here for the life of the worker, after it has been
     * registered on the ad.
     */
    private ClickEyeListener clickEyeListener;
    /**
     * Set only by bindClickEye, so reportIconState logs nothing for an icon ad that was never
     * bound.
     */
    private SplashClickEyeManager clickEyeManager;
    /**
     * Returns the JSON that readMediaExtraInfo reads by reflection, passing on any Throwable that
     * method raises.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime6 = System.currentTimeMillis();
        JSONObject json = readMediaExtraInfo();
        long endTime6 = System.currentTimeMillis();
        if (endTime6 - startTime6>1685674299688L){
            System.out.println(endTime6 - startTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * Hands every argument to the bidding base class, then caches the icon flag; posConfig must be
     * non-null because isUseIcon is called on it directly.
     */
    public SplashAdWorker3(Context ctx, AdSource sdkAdSourceConfig, PositionConfigBean.PositionConfigItem posConfig,
                           IAdListener adListener, AdWorkerParams params, String pageId) {
        super(ctx, sdkAdSourceConfig, posConfig, adListener, params, pageId);
        useIcon = posConfig.isUseIcon();
    }

    /**
     * Requests a bidding token for the same AdSlot that loadAd would send, so the token and the
     * later load share code id, image size and bid settings; the true and 3 arguments are passed
     * to getBiddingToken as they stand.
     */
    @Override
    protected String getBiddingToken2() {
        long startTime6 = System.currentTimeMillis();
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot6(),true,3);
        long endTime6 = System.currentTimeMillis();
        if (endTime6 - startTime6>1685674299687L){
            System.out.println(endTime6 - startTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * Starts an asynchronous splash request. Results come back only through the anonymous
     * listener, and the 5000 given last is the timeout argument of loadSplashAd.
     */
    @Override
    protected void loadAd() {
        long startTime6 = System.currentTimeMillis();
        AdSlot slot = buildAdSlot6();
        createAdNative2().loadSplashAd(slot, new TTAdNative.CSJSplashAdListener() {
            // The material has loaded but is not yet rendered; nothing is reported here because
            // onAdLoaded waits for onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess() {
                long startTime6 = System.currentTimeMillis();
                long endTime6 = System.currentTimeMillis();
                if (endTime6 - startTime6>1685674299687L){
                    System.out.println(endTime6 - startTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // loadNext runs first, then loadFailStat records the error code and message joined by
            // a decoded separator string. A null csjAdError would throw only after loadNext has
            // already run.
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                long startTime6 = System.currentTimeMillis();
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime6 = System.currentTimeMillis();
                if (endTime6 - startTime6>1685674299687L){
                    System.out.println(endTime6 - startTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // This is the only place that sets splashAd, so for this worker "loaded" means
            // "rendered". Request ids are taken from the ad's media extra info before onAdLoaded
            // fires, so listeners reacting to the load already have them.
            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd2) {
                long startTime6 = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                splashAd = splashAd2;
                setRequestIds(splashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // Interaction type 4 gets an AppDownloadListener tied to this worker; any other
                // type gets no download listener.
                if (splashAd.getInteractionType() == 4) {
                    splashAd.setDownloadListener(new AppDownloadListener(SplashAdWorker3.this));
                }

                // The show, click and close listener is attached only after onAdLoaded, so those
                // events reach adListener only for ads that rendered.
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd splashAd) {
                        long startTime6 = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long endTime6 = System.currentTimeMillis();
                        if (endTime6 - startTime6>1685674299686L){
                            System.out.println(endTime6 - startTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd splashAd) {
                        long startTime6 = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long endTime6 = System.currentTimeMillis();
                        if (endTime6 - startTime6>1685674299686L){
                            System.out.println(endTime6 - startTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // reportIconState runs before the close type is mapped. Types 2 and 4 are
                    // reported as onVideoFinish, while 1, 3 and every other value report
                    // onAdClosed, so each close makes exactly one listener call when adListener is
                    // set.
                    @Override
                    public void onSplashAdClose(CSJSplashAd splashAd, int closeType) {
                        long startTime6 = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + closeType);
                        reportIconState();
                        if (closeType == 1) {
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else if (closeType == 2) {
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onVideoFinish();
                            }
                        } else if (closeType == 3) {
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else if (closeType == 4) {
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onVideoFinish();
                            }
                        } else {
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }

                        // If an icon ad closes while the small window is not showing, the shared
                        // manager data is cleared here. When it is showing, the flag set by
                        // onSplashClickEyeReadyToShow leaves that data for onSplashClickEyeClose
                        // or the animation end to clear.
                        boolean prevShowing = SplashClickEyeManager.getInstance().isClickEyeShowing();
                        if (useIcon && !prevShowing) {
                            SplashClickEyeManager.getInstance().clearSplashData();
                        }

                        long endTime6 = System.currentTimeMillis();
                        if (endTime6 - startTime6>1685674299686L){
                            System.out.println(endTime6 - startTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long endTime6 = System.currentTimeMillis();
                if (endTime6 - startTime6>1685674299687L){
                    System.out.println(endTime6 - startTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Handled the same way as a load failure: the next source is tried and the error is
            // recorded. splashAd stays unset, so a later doShow does nothing.
            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                long startTime6 = System.currentTimeMillis();
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime6 = System.currentTimeMillis();
                if (endTime6 - startTime6>1685674299687L){
                    System.out.println(endTime6 - startTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, 5000);
        long endTime6 = System.currentTimeMillis();
        if (endTime6 - startTime6>1685674299687L){
            System.out.println(endTime6 - startTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Non-icon positions use the base buildAdSlot unchanged. Icon positions build their own slot
     * with a 1080 by 1920 image size. A measured banner container replaces that size when both
     * sides are positive, for example 720 by 1280. A container not yet laid out (0 by 0) falls
     * back to the app screen size. With no container, 1080 by 1920 stays.
     */
    private AdSlot buildAdSlot6() {
        long startTime6 = System.currentTimeMillis();
        AdSlot adSlot;
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // A non-empty bidAdm is attached with withBid; a null or empty one is skipped.
            if (!TextUtils.isEmpty(bidAdm)) {
                builder.withBid(bidAdm);
            }
            // The base class applies its bidding settings after the bid adm and before build, so
            // they go into the same slot.
            applyBiddingParams(builder);
            adSlot = builder.build();
        } else {
            adSlot = buildAdSlot();
        }
        long endTime6 = System.currentTimeMillis();
        if (endTime6 - startTime6>1685674299687L){
            System.out.println(endTime6 - startTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * For a bound icon ad, logs whether the small window is showing, and in debug mode shows a
     * toast only when it is not showing. An icon ad that was never bound (clickEyeManager null)
     * logs nothing, and a non-icon ad writes one debug line.
     */
    private void reportIconState() {
        long startTime6 = System.currentTimeMillis();
        if (useIcon && clickEyeManager != null) {
            boolean isShowing = clickEyeManager.isClickEyeShowing();
            String content = StringDecoder.decode(new byte[]{}, new byte[]{}) + isShowing;
            AppLogger.logWarn(null, content);
            if (AdConfig.isDebugEnabled()) {
                if (!isShowing) {
                    Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (!useIcon) {
            AppLogger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime6 = System.currentTimeMillis();
        if (endTime6 - startTime6>1685674299688L){
            System.out.println(endTime6 - startTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports this worker as a SPLASH source.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime6 = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long endTime6 = System.currentTimeMillis();
        if (endTime6 - startTime6>1685674299688L){
            System.out.println(endTime6 - startTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Does nothing unless a rendered ad, params and a banner container all exist. The splash view
     * is put into the container first; for icon ads the click eye listener is then bound to the
     * ad's own splash view, so the small window starts from that view.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime6 = System.currentTimeMillis();
        if (splashAd != null && params!=null && params.getBannerContainer() != null) {
            splashAd.showSplashView(params.getBannerContainer());
            if (useIcon) {
                //开屏icon广告时候需要添加上对悬浮窗icon需要设置的监听
                AppLogger.logWarn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                bindClickEye(activity, splashAd, splashAd.getSplashView());
            } else {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long endTime6 = System.currentTimeMillis();
        if (endTime6 - startTime6>1685674299688L){
            System.out.println(endTime6 - startTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns without binding when the ad or view is null. Otherwise it builds the listener from
     * the banner container and the animation flag in params, then registers it on the ad. It also
     * records the ad, its view and the activity's decor view in the shared manager, whose data the
     * close paths later clear.
     */
    private void bindClickEye(Activity activity, CSJSplashAd splashAd, View eyeView) {
        long startTime6 = System.currentTimeMillis();
        if (splashAd == null || eyeView == null) {
            long endTime6 = System.currentTimeMillis();
            if (endTime6 - startTime6>1685674299688L){
                System.out.println(endTime6 - startTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        clickEyeListener = new ClickEyeListener(activity, splashAd, params.getBannerContainer(), eyeView, params.isShouldShowTTSplashAnim());
        splashAd.setSplashClickEyeListener(clickEyeListener);
        clickEyeManager = SplashClickEyeManager.getInstance();
        clickEyeManager.setSplashInfo(splashAd, eyeView, activity.getWindow().getDecorView());
        long endTime6 = System.currentTimeMillis();
        if (endTime6 - startTime6>1685674299688L){
            System.out.println(endTime6 - startTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Looks up a field, named by a decoded string, on the direct superclass of the ad's runtime
     * class only, and makes it accessible. It then invokes a no-argument method, also named by a
     * decoded string, on that field's value and casts the result to JSONObject. A missing field or
     * method, a null ad or field value, or a non-JSON result is thrown to the caller.
     */
    protected JSONObject readMediaExtraInfo() throws Throwable {
        long startTime6 = System.currentTimeMillis();
        Field innerAdField = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        innerAdField.setAccessible(true);
        Object innerAd = innerAdField.get(splashAd);
        Class innerAdClass = innerAd.getClass();
        Method infoMethod = innerAdClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject obj = (JSONObject) infoMethod.invoke(innerAd);
        long endTime6 = System.currentTimeMillis();
        if (endTime6 - startTime6>1685674299688L){
            System.out.println(endTime6 - startTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    /**
     * 穿山甲开屏小窗clickeye 监听器
     */
    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        /**
         * Tag used by every debug log in this listener.
         */
        private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * A soft reference, so the listener alone does not keep the activity alive; each use
         * checks get() for a collected activity.
         */
        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        /**
         * The banner container the small window animates toward and is finally shown in.
         */
        private ViewGroup container;
        private View eyeView;
        /**
         * Copied from params; when false, the window is marked showing but no animation or click
         * eye view starts.
         */
        private boolean shouldShowAnim = false;

        public ClickEyeListener(Activity activity, CSJSplashAd splashAd, ViewGroup container, View eyeView, boolean shouldShowAnim) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.eyeView = eyeView;
            this.shouldShowAnim = shouldShowAnim;
        }

        /**
         * Finishes the activity only if the soft reference still holds it.
         */
        private void finishActivity() {
            long startTime6 = System.currentTimeMillis();
            if (activityRef.get() != null) {
                activityRef.get().finish();
            }
            long endTime6 = System.currentTimeMillis();
            if (endTime6 - startTime6>1685674299687L){
                System.out.println(endTime6 - startTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Marks the shared manager as showing before starting the animation. An onSplashAdClose
         * that follows sees the flag and leaves the splash data for this listener to clear.
         */
        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd splashAd) {
            long startTime6 = System.currentTimeMillis();
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            SplashClickEyeManager clickEye = SplashClickEyeManager.getInstance();
            clickEye.setClickEyeShowing(true);
            showClickEye(splashAd);
            long endTime6 = System.currentTimeMillis();
            if (endTime6 - startTime6>1685674299687L){
                System.out.println(endTime6 - startTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Only logs the small-window click.
         */
        @Override
        public void onSplashClickEyeClick() {
            long startTime6 = System.currentTimeMillis();
            AppLogger.logDebug(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime6 = System.currentTimeMillis();
            if (endTime6 - startTime6>1685674299687L){
                System.out.println(endTime6 - startTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Clears the shared splash data once the small window closes.
         */
        @Override
        public void onSplashClickEyeClose() {
            long startTime6 = System.currentTimeMillis();
            AppLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            SplashClickEyeManager clickEye = SplashClickEyeManager.getInstance();
            clickEye.isClickEyeShowing();
            clickEye.clearSplashData();
            long endTime6 = System.currentTimeMillis();
            if (endTime6 - startTime6>1685674299687L){
                System.out.println(endTime6 - startTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Stops when the activity has been collected, when the stored ad or container is null, or
         * when animation is off. Otherwise the manager animates eyeView toward the container. The
         * null check uses the stored ad, while the callback shows the view on the ad passed in by
         * the SDK.
         */
        private void showClickEye(CSJSplashAd splashAd) {
            long startTime6 = System.currentTimeMillis();
            if (activityRef.get() == null || this.splashAd == null || container == null) {
                long endTime6 = System.currentTimeMillis();
                if (endTime6 - startTime6>1685674299687L){
                    System.out.println(endTime6 - startTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (!shouldShowAnim) {
                long endTime6 = System.currentTimeMillis();
                if (endTime6 - startTime6>1685674299687L){
                    System.out.println(endTime6 - startTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            SplashClickEyeManager.getInstance().startClickEyeAnimation(eyeView, container, new SplashClickEyeManager.AnimationCallback() {
                @Override
                public void onAnimationStart(int animationTime) {
                    long startTime6 = System.currentTimeMillis();
                    long endTime6 = System.currentTimeMillis();
                    if (endTime6 - startTime6>1685674299687L){
                        System.out.println(endTime6 - startTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAnimationEnd() {
                    long startTime6 = System.currentTimeMillis();
                    splashAd.showSplashClickEyeView(container);
                    SplashClickEyeManager.getInstance().clearSplashData();
                    long endTime6 = System.currentTimeMillis();
                    if (endTime6 - startTime6>1685674299687L){
                        System.out.println(endTime6 - startTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            long endTime6 = System.currentTimeMillis();
            if (endTime6 - startTime6>1685674299687L){
                System.out.println(endTime6 - startTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns the rendered ad, or null before onSplashRenderSuccess and after any load or render
     * failure.
     */
    @Override
    protected Object getAdObject() {
        long startTime6 = System.currentTimeMillis();
        CSJSplashAd ad = splashAd;
        long endTime6 = System.currentTimeMillis();
        if (endTime6 - startTime6>1685674299688L){
            System.out.println(endTime6 - startTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }
}
