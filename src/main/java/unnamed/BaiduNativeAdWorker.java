/*
 * Loads one feed-style native ad through the Baidu ads SDK's BaiduNativeManager and fits it into
 * the loading, bidding and display steps inherited from AbstractEcpmLoader. The constructor binds
 * the manager to this worker's positionId, and loadAfterInit sets the app SID and sends the feed
 * request. The request's callback keeps the first NativeResponse, records its price in bidding
 * mode, wraps it in a BaiduNativeAdapter and reports the ad as loaded; on failure it records the
 * reason and passes control on with loadNext. The stored nativeResponse is the state the later
 * calls share: doShow reports a bidding win when the ad is first shown, biddingECPMLoss reports a
 * loss, and createAdObject reads from it, so each of these depends on an earlier successful load.
 */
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

public class BaiduNativeAdWorker extends AbstractEcpmLoader {
    /**
     * Built once in the constructor for this worker's positionId and reused by every loadAfterInit
     * call.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Set only in onNativeLoad when the list is not empty; it stays null until then, which the
     * null checks in biddingECPMLoss and onAdShowed depend on.
     */
    private NativeResponse nativeResponse;

    /**
     * Returns the superclass answer unchanged; the timing check around the call only prints and
     * never alters the result.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean ret = super.isSupportCalculateECPM();
        long elapsedTime = System.currentTimeMillis() - startTime;
    
        if(elapsedTime > 1685674298565L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * positionId is an inherited field, so it can be read only after the superclass constructor
     * has run, and the manager is created from it here.
     */
    public BaiduNativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneId) {
        super(context, adSource, positionConfigItem, adListener, params,sceneId);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * Always reports FEED, whatever the loaded response contains.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType ret = AdSourceType.FEED;
        long elapsedTime = System.currentTimeMillis() - startTime;
    
        if(elapsedTime > 1685674298565L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Request parameters come from the inherited builder. The app SID is read from AdConfig
        // and set on the manager before every request, so a changed SID takes effect on the next
        // load.
        RequestParameters requestParameters = buildRequestParams().build();
                nativeManager.setAppSid(AdConfig.getInstance().getBaiduAppSid());
                // Each failure path below calls loadFailStat and then loadNext, and only
                // onNativeLoad with a non-empty list calls onAdLoaded, so a single request either
                // reports a load or moves on to the next source.
                nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
                    @Override
                    public void onNativeLoad(List<NativeResponse> nativeResponses) {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A null or empty list is treated as a failure. The method returns before
                        // nativeResponse is assigned, so any response from an earlier load stays
                        // in place.
                        if (nativeResponses == null || nativeResponses.size() == 0) {
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            loadNext();
                            long elapsedTime = System.currentTimeMillis() - startTime;
        
                            if(elapsedTime > 1685674298564L){
                                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        // Only the first response is kept, and any further entries in the list are
                        // ignored.
                        nativeResponse = nativeResponses.get(0);
                        // In bidding mode the SDK's ECPM level string is converted by parseEcpm
                        // and stored as this source's current price before onAdLoaded fires, so
                        // the price is already set when the loaded callback runs.
                        if(isBiddingType()){
                            double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                            setCurADSourceEcpmPrice(ecpm);
                        }
                        // nativeAdData is the inherited holder that doShow later gives a listener
                        // to and renders. It is replaced on each successful load.
                        nativeAdData = new BaiduNativeAdapter(context, nativeResponse, adListener);
                        if (adListener != null) adListener.onAdLoaded();
                        long elapsedTime = System.currentTimeMillis() - startTime;
        
                        if(elapsedTime > 1685674298564L){
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onNativeFail(int errorCode, String message) {
                        long startTime = System.currentTimeMillis();
                        // The error code and message are joined into one info string, which is
                        // sent both to the error log and to loadFailStat.
                        String info = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                        AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + info);
                        loadFailStat(info);
                        loadNext();
                        long elapsedTime = System.currentTimeMillis() - startTime;
        
                        if(elapsedTime > 1685674298564L){
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onNoAd(int errorCode, String message) {
                        long startTime = System.currentTimeMillis();
                        String info = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                        AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + info);
                        loadFailStat(info);
                        loadNext();
                        long elapsedTime = System.currentTimeMillis() - startTime;
        
                        if(elapsedTime > 1685674298564L){
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoDownloadSuccess() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsedTime = System.currentTimeMillis() - startTime;
        
                        if(elapsedTime > 1685674298564L){
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoDownloadFailed() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsedTime = System.currentTimeMillis() - startTime;
        
                        if(elapsedTime > 1685674298564L){
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onLpClosed() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) adListener.onAdClosed();
                        long elapsedTime = System.currentTimeMillis() - startTime;
        
                        if(elapsedTime > 1685674298564L){
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long elapsedTime = System.currentTimeMillis() - startTime;
    
        if(elapsedTime > 1685674298565L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String ecpm = describeEcpm();
            HashMap ext = buildStatParams(adLoader);
            AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + ext.toString());
            nativeResponse.biddingFail(ecpm, ext);
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
    
        if(elapsedTime > 1685674298565L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object ret =  ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsedTime = System.currentTimeMillis() - startTime;
    
        if(elapsedTime > 1685674298565L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if(nativeAdData != null){
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    // The wrapped listener is notified first. Then, in bidding mode with a loaded
                    // response, the SDK is told the bid won at the response's own ECPM level, so a
                    // win is reported at display time rather than at load time.
                    super.onAdShowed();
                    if(BaiduNativeAdWorker.this.isBiddingType() && nativeResponse!= null){
                        AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeAdWorker.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long elapsedTime = System.currentTimeMillis() - startTime;
        
                    if(elapsedTime > 1685674298565L){
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        adStyle = 2;
        // adStyle is assigned before this call, so rendering runs with the value set just above.
        renderNativeView();
        long elapsedTime = System.currentTimeMillis() - startTime;
    
        if(elapsedTime > 1685674298565L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
