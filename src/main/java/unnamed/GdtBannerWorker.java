/*
 * Loads, shows and tears down one banner ad through the ad SDK's UnifiedBannerView for the
 * AdWorker2 base class, and turns the SDK's listener callbacks into the shared IAdListener events.
 * loadAd builds the listener and the view. The receive callback records eCPM and request info
 * before it signals onAdLoaded, and doShow later attaches that same view to the container supplied
 * in the worker params. Bid results are reported back on the view, and destroy releases it.
 * bannerView is the state every step shares, so the show and bid methods skip their work until
 * loadAd has created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.controller.BannerDetachHelper;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtBannerWorker extends AdWorker2 {
    private UnifiedBannerView bannerView;
    /**
     * Set on the first no-ad callback, so the report, the fallback to the next source and the
     * failure stat run at most once per worker even if the SDK reports failure more than once.
     */
    private boolean loadFailed;

    public GdtBannerWorker(Context context, AdSource s, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, s, positionConfigItem, adListener, params, sceneAdId);
    }

    /**
     * Always returns true, which tells the base class that this source supplies its own eCPM;
     * onADReceive passes that value to updateEcpm.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299708L) System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // A banner view is built on an Activity. Without one the load fails at once: the failure
        // is logged, loadNext moves on to the next source and a failure stat is recorded. A toast
        // with the scene id is shown only when toasts are enabled in AdConfig.
        if (activity == null) {
            String errorInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.logInfo(AD_LOG_TAG, errorInfo);
            loadNext();
            loadFailStat(errorInfo);
            if(AdConfig.getInstance().isToastEnabled()){
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + errorInfo, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685674299708L) System.out.println(elapsed+
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The SDK calls these methods after loadAD. Each one forwards to adListener only when one
        // was supplied, because the constructor does not require one.
        UnifiedBannerADListener bannerListener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode());
                if (!loadFailed) {
                    // Reports an empty URL with price 0 and the no-ad state before falling through
                    // to the next source.
                    reportUrl("", 0, Constants.STATE_NO_AD);
                    loadNext();
                    loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                    loadFailed = true;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299708L) System.out.println(elapsed+
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                // Reads eCPM and level from the view that just loaded. bannerView is already set
                // here, because loadAD is only called after the assignment below.
                updateEcpm(bannerView.getECPM(), bannerView.getECPMLevel());
                // Stores the view's extra info as the request id of this placement, for use by the
                // base class.
                recordPlacementRequestId(bannerView.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299708L) System.out.println(elapsed+
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                //回调
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299708L) System.out.println(elapsed+
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299708L) System.out.println(elapsed+
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                //回调
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299708L) System.out.println(elapsed+
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Leaving the application is not forwarded to adListener; the method is present only
            // to complete the listener contract.
            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299708L) System.out.println(elapsed+
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        // With no cached price the three-argument constructor is used. Otherwise the five-argument
        // one receives cachedPrice, with null for its fourth argument.
        if (TextUtils.isEmpty(cachedPrice)){
            bannerView = new UnifiedBannerView(activity, positionId, bannerListener);
        }else {
            bannerView = new UnifiedBannerView(activity, positionId, bannerListener, null, cachedPrice);
        }
        bannerView.setRefresh(0); //需要取消自动刷新
        bannerView.loadAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299708L) System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    @Override
    protected void reportBidWin() {
        long startTime = System.currentTimeMillis();
        if (bannerView != null) {
            // The win notice carries bidPriceCents from the base class. If loadAd never created
            // the view, nothing is sent.
            bannerView.sendWinNotification(bidPriceCents);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299708L) System.out.println(elapsed +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The view is added only while it has no parent. A second doShow therefore does not add
        // the same view again, which Android's addView would reject with an exception. The
        // worker's destroy is then handed to BannerDetachHelper together with the container and
        // the view.
        if (bannerView != null && params != null && params.getBannerContainer() != null && bannerView.getParent() == null) {
            params.getBannerContainer().addView(bannerView);
            BannerDetachHelper.watch(params.getBannerContainer(), bannerView, this::destroy);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299708L) System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void reportBidLoss(String lossReason, int price) {
        long startTime = System.currentTimeMillis();
        if (bannerView != null) {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // The loss notice passes the losing price, a fixed 1 and the reason string given by
            // the caller.
            bannerView.sendLossNotification(price, 1, lossReason);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299708L) System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The base class is torn down first, then the SDK view. The bannerView field is not
        // cleared, so bid or show calls made afterwards still see the destroyed view.
        super.destroy();
        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bannerView != null) {
            bannerView.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299708L) System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    // Walks the SDK's internal fields by reflection to reach the ad's info object
    protected JSONObject getBannerInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Ten chained field reads: each one takes a named field from the object before it. The
        // field is looked up on that object's own class or on one or two superclasses above it, as
        // each step specifies. A missing field, a null link (getClass on null) or a final value
        // that is not a JSONObject throws. The throws clause passes that exception to the caller.
        // bannerView must already exist, since the walk starts from it.
        Object a = ReflectionUtils.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object b = ReflectionUtils.getFieldValue(a, a.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object c = ReflectionUtils.getFieldValue(b, b.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object d = ReflectionUtils.getFieldValue(c, c.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object e = ReflectionUtils.getFieldValue(d, d.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object f = ReflectionUtils.getFieldValue(e, e.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object g = ReflectionUtils.getFieldValue(f, f.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object h = ReflectionUtils.getFieldValue(g, g.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object i = ReflectionUtils.getFieldValue(h, h.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject j = (JSONObject) ReflectionUtils.getFieldValue(i, i.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299708L) System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return j;
    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Returns getBannerInfo's JSON unchanged, so any failure in the reflective walk reaches
        // whoever asked for advertiser information.
        JSONObject advertisersInformation = getBannerInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299708L) System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return advertisersInformation;
    }
}
