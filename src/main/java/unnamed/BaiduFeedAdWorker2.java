package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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
import java.util.List;

/**
 * Describe:百度自渲染信息流加载类
 */
public class BaiduFeedAdWorker2 extends AbstractEcpmLoader {

    /**
     * Returns the parent loader's answer unchanged; nothing in this override alters the result.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long time = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1685674298568L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * Holds the first ad of the last successful load and stays null until then, which is why the
     * loss and show paths check it before use. createAdObject reads it with no such check, so it
     * expects a loaded ad.
     */
    private NativeResponse nativeResponse;
    /**
     * Built once in the constructor and reused for every load of this worker.
     */
    private final BaiduNativeManager nativeManager;

    public BaiduFeedAdWorker2(Context context, AdSource adSource,
                              PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener,
                              AdWorkerParams adWorkerParams, String logTag) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, logTag);

        // positionId is inherited state, so the manager stays bound to this worker's ad position
        // for its whole life.
        nativeManager = new BaiduNativeManager(context, positionId);

    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        RequestParameters.Builder builder = buildRequestParams();
        RequestParameters requestParameters = builder.build();
        // The app sid is read from the global AdConfig on each load, before loadFeedAd, so every
        // request carries the value current at load time.
        nativeManager.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd( requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure, handled like onNativeFail. The return
                // is needed because list.get(0) would throw on an empty list.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long cost = System.currentTimeMillis() - currentTimeMillis;
                    if (cost > 1685674298567L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                
                // only the first returned ad is used
                nativeResponse = list.get(0);
                // In bidding mode, the price for this source comes from the ad's own ECPM level
                // string. It is converted by parseEcpm and stored, so later price comparisons
                // between loaders use this ad's value.
                if (isBiddingType()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                
                // The adapter wraps the response together with adListener. doShow later relies on
                // this field being set.
                nativeAdData = new BaiduNativeAdapter(context, nativeResponse, adListener);
                // onAdLoaded fires only after nativeAdData is assigned, so a listener reacting to
                // it can already show the ad.
                if (adListener != null){
                    adListener.onAdLoaded();
                }
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1685674298567L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                // The error code and the SDK message are joined into one string, which is both
                // logged and passed to loadFailStat.
                String msg = i+StringDecoder.decode(new byte[]{}, new byte[]{})+s;
                AdLogger.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+ msg);
                loadFailStat(msg);
                // Every failure callback ends in loadNext, so a failed request never stalls the
                // loader chain.
                loadNext();
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1685674298567L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A no-fill answer is handled exactly like a load error: a fail stat is recorded, then
            // the next loader runs.
            @Override
            public void onNoAd(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                String msg = i+StringDecoder.decode(new byte[]{}, new byte[]{})+s;
                AdLogger.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) +msg);
                loadFailStat(msg);
                loadNext();
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1685674298567L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The video download callbacks only log. They change no load state and trigger no
            // listener call.
            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1685674298567L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1685674298567L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Closing the landing page changes no state here.
            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1685674298567L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1685674298568L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Classifies this loader as a feed source for the shared loading logic.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType result = AdSourceType.FEED;
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1685674298568L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Returns the raw value of one field of the loaded response, read by reflection through
     * ReflectUtils. The field name is decoded at runtime. Any reflection failure propagates to the
     * caller as a Throwable.
     */
    @Override
    protected Object createAdObject() throws Throwable  {
        long currentTimeMillis = System.currentTimeMillis();
        Object object = ReflectUtils.reflect(nativeResponse).
                field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1685674298568L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Runs the parent's loss handling first. If an ad was loaded, it then reports the loss to the
     * SDK with a price string from describeEcpm and stat parameters built from the competing
     * loader. Without a loaded ad, only the parent's handling runs.
     */
    @Override
    protected void biddingECPMLoss(AdLoader lowerAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(lowerAdLoader);
        if (nativeResponse != null) {
            String bidFailWinPrice = describeEcpm();
            HashMap<String, Object> lossReason = buildStatParams(lowerAdLoader);
            AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidFailWinPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossReason.toString() );
            // The same price string and parameter map that were logged above are sent to the SDK,
            // so the log matches the report.
            nativeResponse.biddingFail(bidFailWinPrice, lossReason);
        }
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1685674298568L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * If an adapter exists, its listener is replaced before rendering so the show event can be
     * intercepted. The wrapper passes events on to adListener, and on show in bidding mode it also
     * reports the win to the SDK. Rendering runs whether or not an adapter exists.
     */
    @Override
    protected void doShow(Activity act) {
        long currentTimeMillis = System.currentTimeMillis();
        if (nativeAdData != null){
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The wrapped listener hears about the show before the bidding success is
                    // reported.
                    super.onAdShowed();
                    if (isBiddingType() && nativeResponse != null) {
                        AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                 + StringDecoder.decode(new byte[]{}, new byte[]{})+ nativeResponse.getECPMLevel());
                        // The win is reported with the ad's own ECPM level, the same value that
                        // set this source's price when it loaded.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long cost = System.currentTimeMillis() - currentTimeMillis;
                    if (cost > 1685674298568L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Called even when nativeAdData is null, so renderNativeView must cope with a worker that
        // never loaded.
        renderNativeView();
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1685674298568L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
