/*
 * Loads a single Baidu feed ad for this position, wraps it for rendering and reports the bidding
 * result back to Baidu. The constructor binds a BaiduNativeManager to positionId, and
 * loadAfterInit sends the request. The load callback keeps the first response in nativeResponse,
 * records its eCPM when bidding, picks a render adapter and notifies adListener. Every failure
 * path records a stat and calls loadNext. createAdObject, biddingECPMLoss and doShow all read
 * nativeResponse, so they only have an effect after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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

public class BaiduFeedAdWorker extends AbstractEcpmLoader {
    /**
     * Created once per worker for positionId, so every call to loadAfterInit reuses the same
     * manager.
     */
    private BaiduNativeManager nativeManager;

    /**
     * Stays null until onNativeLoad gets a non-empty list; the null checks further down depend on
     * this.
     */
    private NativeResponse nativeResponse;


    public BaiduFeedAdWorker(Context ctx, AdSource adconfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params,String uid) {
        super(ctx, adconfig, positionConfigItem, adListener, params,uid);
        nativeManager = new BaiduNativeManager(ctx, positionId);
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters requestParameters = buildRequestParams().build();
        // The app SID is set just before each request, so it always takes the current value from
        // AdConfig.
        nativeManager.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters,new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list and an empty list both count as a failed load, so control moves to
                // the next source.
                if (nativeResponses == null || nativeResponses.size() == 0){
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    return;
                }
                // Only the first response is used; any further responses in the list are ignored.
                nativeResponse = nativeResponses.get(0);
                // The price is recorded only for bidding sources, so it is in place before the ad
                // is compared with other loaders.
                if (isBiddingType()) {
                    double eCPM = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(eCPM);
                }
                // Responses with style type 37 get BaiduNativeAd and have their video material
                // preloaded, which casts the response to XAdNativeResponse. All other style types
                // use the basic adapter.
                if (nativeResponse.getStyleType() == 37){
                    AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAd(context ,nativeResponse,adListener);
                    ((XAdNativeResponse)nativeResponse).preloadVideoMaterial();
                }else {
                    AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeBasicAdapter(nativeResponse,adListener);
                }
                // adListener may be null, in which case the load completes silently.
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                // Joins the numeric code and the message, so the failure stat keeps both.
                s = i + StringDecoder.decode(new byte[]{}, new byte[]{}) +s;
                AppLogger.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(s);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAd(int resultCode, String reason) {
                // Builds the same code-plus-reason string as onNativeFail, so a no-fill and an
                // error are recorded alike.
                reason = resultCode + StringDecoder.decode(new byte[]{}, new byte[]{}) +reason;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                loadFailStat(reason);
                loadNext();
            }
        });
    }

    @Override
    protected Object createAdObject() throws Throwable {
        // Returns the value of a field read by reflection from the stored response; this throws if
        // no response has been loaded.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void biddingECPMLoss(AdLoader other) {
        // The parent loss handling runs first; the loss is reported to Baidu only when a response
        // exists.
        super.biddingECPMLoss(other);
        if (nativeResponse != null) {
            String eCPM = describeEcpm();
            HashMap extras = buildStatParams(other);
            AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()+ StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +StringDecoder.decode(new byte[]{}, new byte[]{})+eCPM + StringDecoder.decode(new byte[]{}, new byte[]{})+ extras.toString());
            // Sends this ad's eCPM description and the stat parameters built from the winning
            // loader.
            nativeResponse.biddingFail(eCPM, extras);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // Wraps the existing listener so that the normal show callback still runs before
            // bidding success is reported.
            nativeAdData.setAdListener(new unnamed.CompositeAdListener(adListener,null){
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // Success is reported only for bidding sources, and only when the ad is
                    // actually shown, using the response's own eCPM level.
                    if(BaiduFeedAdWorker.this.isBiddingType() && nativeResponse != null) {
                        AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdWorker.this.getSource().getSourceType()+ StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +StringDecoder.decode(new byte[]{}, new byte[]{})+nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // The style is set before renderNativeView, which runs even when nativeAdData is null.
        adStyle = 2;
        renderNativeView();
    }
}
