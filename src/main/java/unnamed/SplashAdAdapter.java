/*
 * Adapts the ad SDK's splash ad to the AbstractEcpmLoader framework. loadAfterInit builds
 * screen-sized request parameters, creates the SDK SplashAd with a listener and starts the load.
 * The listener turns SDK events into framework steps: a failure records stats and calls loadNext,
 * a cache success sets the bidding price and reports a load, presentation reports a show and a
 * bidding win, and dismissals and clicks are forwarded. The splashAd field is only set in
 * loadAfterInit, so createAdObject and doShow depend on that call having happened, while
 * biddingECPMLoss and destroy check the field for null first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.baidu.mobads.sdk.internal.dn;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class SplashAdAdapter extends AbstractEcpmLoader {
    /**
     * The SDK ad created in loadAfterInit. It stays null until then, which is why the loss and
     * destroy paths check it before use.
     */
    private SplashAd splashAd;

    @Override
    public boolean isSupportCalculateECPM() {
        long curTimeMillis = System.currentTimeMillis();
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        long result = System.currentTimeMillis() - curTimeMillis;
        if (result > 1685674298561L) {
            System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupportCalculateECPM;
    }



    /**
     * Passes every argument straight to the parent. No SDK object is built here, so the ad is only
     * requested in loadAfterInit.
     */
    public SplashAdAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                           AdWorkerParams adWorkerParams,String sdkPositionId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams,sdkPositionId);
    }

    @Override
    protected void loadAfterInit() {
        long curTimeMillis = System.currentTimeMillis();
        // Starts from the parent's buildRequestParams builder, then sets height and width from the
        // screen configuration in dp and adds three key-value extras.
        RequestParameters.Builder builder = buildRequestParams();
        RequestParameters.Builder requestParameters = builder.setHeight(context.getResources().getConfiguration().screenHeightDp
        ).setWidth(context.getResources().getConfiguration().screenWidthDp
        ).addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The application context, not the caller's context, is handed to the SDK, so the ad
        // object holds no reference to an activity.
        splashAd = new SplashAd(this.context.getApplicationContext(), this.positionId, requestParameters.build(), new SplashInteractionListener() {

            @Override
            public void onADLoaded() {
                long curTimeMillis = System.currentTimeMillis();
                long result = System.currentTimeMillis() - curTimeMillis;
                if (result > 1685674298561L) {
                    System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String err) {
                long curTimeMillis = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + err);
                loadFailStat(err);
                loadNext();
                long result = System.currentTimeMillis() - curTimeMillis;
                if (result > 1685674298561L) {
                    System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheSuccess() {
                long curTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // For a bidding source, the SDK's ECPM level is parsed and stored before
                // onAdLoaded fires, so the listener already sees this source's price when it is
                // told of the load.
                if (isBiddingType()) {
                        double ecpm = parseEcpm(splashAd.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                }
                // The listener may be absent. In that case the load still completes, but nobody is
                // notified.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long result = System.currentTimeMillis() - curTimeMillis;
                if (result > 1685674298561L) {
                    System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long curTimeMillis = System.currentTimeMillis();
                long result = System.currentTimeMillis() - curTimeMillis;
                if (result > 1685674298561L) {
                    System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long curTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long result = System.currentTimeMillis() - curTimeMillis;
                if (result > 1685674298561L) {
                    System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdPresent() {
                long curTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (splashAd != null) {
                    AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + splashAd.getECPMLevel());
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
                long result = System.currentTimeMillis() - curTimeMillis;
                if (result > 1685674298561L) {
                    System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdDismissed() {
                long curTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long result = System.currentTimeMillis() - curTimeMillis;
                if (result > 1685674298561L) {
                    System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long curTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long result = System.currentTimeMillis() - curTimeMillis;
                if (result > 1685674298561L) {
                    System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // The app sid from the global AdConfig is set after the SplashAd is built but before load,
        // so the request carries it.
        splashAd.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        splashAd.load();	// 开屏请求广告
        long result = System.currentTimeMillis() - curTimeMillis;
        if (result > 1685674298561L) {
            System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long curTimeMillis = System.currentTimeMillis();
        // Reads the SDK's inner ad object through two private fields
        ReflectUtils reflectUtils = ReflectUtils.reflect(splashAd);
        // The first field read is cast to dn, and then a field of that object is read. If a field
        // is missing or has another type, an exception is thrown, and the throws Throwable clause
        // passes it up to the caller.
        Object object = ReflectUtils.reflect((dn) reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long result = System.currentTimeMillis() - curTimeMillis;
        if (result > 1685674298561L) {
            System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        long curTimeMillis = System.currentTimeMillis();
        // The parent's loss handling runs first. The SDK is only told of the loss if an ad was
        // created. It then receives this source's price from describeEcpm and stat params built
        // from loser, and both are also logged.
        super.biddingECPMLoss(loser);
        if (splashAd != null) {
            String currentPrice = describeEcpm();
            HashMap<String, Object> ext = buildStatParams(loser);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + ext.toString());
            splashAd.biddingFail(currentPrice, ext);
        }
        long result = System.currentTimeMillis() - curTimeMillis;
        if (result > 1685674298561L) {
            System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long curTimeMillis = System.currentTimeMillis();
        // Without a container in params, the show is abandoned: the error is logged and shown as a
        // debug toast, and splashAd.show is never called.
        if (params.getBannerContainer() == null) {
            String errorInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.logError(AD_LOG_TAG, errorInfo);
            debugToast(errorInfo);
            long result = System.currentTimeMillis() - curTimeMillis;
            if (result > 1685674298561L) {
                System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // The SDK renders the splash ad into the container supplied through params.
        splashAd.show(params.getBannerContainer());
        long result2 = System.currentTimeMillis() - curTimeMillis;
        if (result2 > 1685674298561L) {
            System.out.println(result2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long curTimeMillis = System.currentTimeMillis();
        // Always reports SPLASH, whatever the source or position.
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long result = System.currentTimeMillis() - curTimeMillis;
        if (result > 1685674298561L) {
            System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public void destroy() {
        long curTimeMillis = System.currentTimeMillis();
        // The parent is destroyed first, then the SDK ad, but only if one was created.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        long result = System.currentTimeMillis() - curTimeMillis;
        if (result > 1685674298561L) {
            System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
