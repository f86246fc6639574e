/*
 * Wraps a single native express banner ad from the NativeExpressAD SDK in the AdWorker2 lifecycle.
 * loadAd builds an SDK listener and requests one ad. onADLoaded keeps the returned view in adView,
 * records its eCPM and request id, and tells adListener. After that, adView is the state shared by
 * the other methods: bid win and loss reports, doShow, destroyAdView and the reflective extra-info
 * lookup. So every method except loadAd needs a loaded ad first, and in most of them a null adView
 * makes the call do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.controller.ViewDetachObserver;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class NativeBannerAdWorker extends AdWorker2 {
    /**
     * Holds the only ad view this worker keeps. It stays null until onADLoaded gets a non-empty
     * list, and destroyAdView does not clear it.
     */
    private NativeExpressADView adView;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startAt = System.currentTimeMillis();
        JSONObject extraInfo = extractExtraInfo();
        long cost = System.currentTimeMillis() - startAt;
        if (cost > 1685674299712L) {
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    public NativeBannerAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adUnit, IAdListener adListener, AdWorkerParams params, String sceneId) {
        // Passes everything to AdWorker2 and does no setup of its own. No request is made until
        // loadAd runs.
        super(ctx, adSource, adUnit, adListener, params, sceneId);
    }

    @Override
    protected void loadAd() {
        long startAt = System.currentTimeMillis();
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                long startAt = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure, as in onNoAD, and control moves on
                // through loadNext.
                if (list != null && !list.isEmpty()) {
                    // Only the first view is used, because the request asks for one ad.
                    adView = list.get(0);
                    AdData boundData = adView.getBoundData();
                    if (boundData != null) {
                        // The price comes from the bound AdData when there is one. Otherwise
                        // updateEcpm is skipped and the eCPM keeps whatever value it had before.
                        updateEcpm(boundData.getECPM(),boundData.getECPMLevel());
                    }
                    recordPlacementRequestId(adView.getExtraInfo());
                    // loadSucceed is set before adListener.onAdLoaded runs, so a listener that
                    // checks the worker's state already sees a success.
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                }
                long allTime = System.currentTimeMillis() - startAt;
                if (allTime > 1685674299712L) {
                    System.out.println(allTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                long startAt = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long allTime = System.currentTimeMillis() - startAt;
                if (allTime > 1685674299712L) {
                    System.out.println(allTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                long startAt = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long allTime = System.currentTimeMillis() - startAt;
                if (allTime > 1685674299712L) {
                    System.out.println(allTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                long startAt = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The SDK's exposure event is what maps to onAdShowed, not the doShow call or
                // onRenderSuccess.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long allTime = System.currentTimeMillis() - startAt;
                if (allTime > 1685674299712L) {
                    System.out.println(allTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                long startAt = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long allTime = System.currentTimeMillis() - startAt;
                if (allTime > 1685674299712L) {
                    System.out.println(allTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                long startAt = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long allTime = System.currentTimeMillis() - startAt;
                if (allTime > 1685674299712L) {
                    System.out.println(allTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                long startAt = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long allTime = System.currentTimeMillis() - startAt;
                if (allTime > 1685674299712L) {
                    System.out.println(allTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long startAt = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Reports the no-ad state with an empty string and a zero value. Then loadNext
                // runs before the failure is recorded through loadFailStat.
                reportUrl("", 0, Constants.STATE_NO_AD);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long allTime = System.currentTimeMillis() - startAt;
                if (allTime > 1685674299712L) {
                    System.out.println(allTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // Prefers the activity and falls back to the application context when the activity is
        // null.
        Context ctx = activity != null ? activity : application;
        // The width is in dp. It defaults to 320 and is replaced by the container's content width.
        // For example, a 1080 px container with 24 px padding on each side gives 1032 px, which
        // SizeUtils.px2dp turns into 344 dp at a density of 3.
        int width = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup adContainer = params.getBannerContainer();
            int winWidth = adContainer.getWidth() - adContainer.getPaddingLeft() - adContainer.getPaddingRight();
            // A container that has not been laid out yet reports a width of 0, so the default 320
            // dp is used.
            if (winWidth > 0) {
                width = SizeUtils.px2dp(winWidth);
            }
        }

        // The two branches differ only in the constructor. A non-empty cachedPrice is passed as an
        // extra fifth argument, and the height is left to the SDK through AUTO_HEIGHT.
        if (TextUtils.isEmpty(cachedPrice)) {
            NativeExpressAD nativeExpressAD = new NativeExpressAD(ctx, new ADSize(width, ADSize.AUTO_HEIGHT), positionId, listener);
            // Autoplay is set up with policy value 0 and muted playback, the same in both
            // branches.
            nativeExpressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build());
            nativeExpressAD.loadAD(1); // only can load one ad
        } else {
            NativeExpressAD nativeExpressAD = new NativeExpressAD(ctx, new ADSize(width, ADSize.AUTO_HEIGHT), positionId, listener, cachedPrice);
            nativeExpressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build());
            nativeExpressAD.loadAD(1); // only can load one ad
        }
        long allTime = System.currentTimeMillis() - startAt;
        if (allTime > 1685674299712L) {
            System.out.println(allTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBidWin() {
        long startAt = System.currentTimeMillis();
        if (adView != null) {
            adView.sendWinNotification(bidPriceCents);
        }
        long allTime = System.currentTimeMillis() - startAt;
        if (allTime > 1685674299712L) {
            System.out.println(allTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startAt = System.currentTimeMillis();
        long allTime = System.currentTimeMillis() - startAt;
        if (allTime > 1685674299712L) {
            System.out.println(allTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void reportBidLoss(String winAdn, int winPrice) {
        long startAt = System.currentTimeMillis();
        if (adView != null) {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winAdn + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            adView.sendLossNotification(winPrice, 1, winAdn);
        }
        long allTime = System.currentTimeMillis() - startAt;
        if (allTime > 1685674299712L) {
            System.out.println(allTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startAt = System.currentTimeMillis();
        if (adView != null && adView.getParent() == null && this.params != null) {
            ViewGroup adContainer = this.params.getBannerContainer();
            if (adContainer != null) {
                // render is called on the view before it is attached.
                adView.render();
                // This local params shadows the field of the same name. That is why the checks
                // above use this.params.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A FrameLayout wrapper fills the container's width. The ad sits centred inside it
                // at its own size.
                FrameLayout layout = new FrameLayout(activity);
                params.gravity = Gravity.CENTER;
                adContainer.addView(layout, params);
                FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                fl.gravity = Gravity.CENTER;
                layout.addView(adView, fl);
                // Registers destroyAdView as the callback that ViewDetachObserver holds for the
                // wrapper and the ad view.
                ViewDetachObserver.observe(layout, adView, this::destroyAdView);
            }
        }
        long allTime = System.currentTimeMillis() - startAt;
        if (allTime > 1685674299712L) {
            System.out.println(allTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls destroy on the view but leaves adView set. Later bid reports or doShow calls still see
     * a non-null adView.
     */
    private void destroyAdView() {
        long startAt = System.currentTimeMillis();
        if (adView != null) {
            adView.destroy();
        }
        long allTime = System.currentTimeMillis() - startAt;
        if (allTime > 1685674299712L) {
            System.out.println(allTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广点通额外透传的广告额外信息
     *
     * @return 广告额外信息
     */
    protected JSONObject extractExtraInfo() throws Throwable {
        // Walks three nested private fields from adView, each by a decoded name. At the last step
        // it reads the field from the innermost object's superclass and casts the result to
        // JSONObject. A null at any level throws a NullPointerException at getClass(), and a
        // missing field or wrong type comes out through the Throwable.
        long startAt = System.currentTimeMillis();
        Object outerField = ReflectionUtils.getFieldValue(adView, adView.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object middleField = ReflectionUtils.getFieldValue(outerField, outerField.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerField = ReflectionUtils.getFieldValue(middleField, middleField.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject target = (JSONObject) ReflectionUtils.getFieldValue(innerField, innerField.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long allTime = System.currentTimeMillis() - startAt;
        if (allTime > 1685674299712L) {
            System.out.println(allTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return target;
    }
}
