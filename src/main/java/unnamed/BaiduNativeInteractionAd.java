/*
 * Loads one Baidu native feed ad for an interaction slot, keeps the first response it gets, and
 * wraps that response in an adapter the base loader can render. loadAfterInit starts the request.
 * On success the response is stored, priced for bidding slots, and reported through
 * adListener.onAdLoaded. An empty result or any SDK failure records a fail stat and passes control
 * to the next source through loadNext. doShow, createAdObject and biddingECPMLoss all depend on
 * state from that success path: nativeResponse and nativeAdData.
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

public class BaiduNativeInteractionAd extends AbstractEcpmLoader {

    /**
     * Set only in onNativeLoad, to the first element of the returned list. It stays null if no
     * load succeeded, which is why biddingECPMLoss and the show callback check it before use.
     */
    private NativeResponse nativeResponse;

    /**
     * Created once in the constructor for this slot's positionId and reused for every request made
     * by this instance.
     */
    private final BaiduNativeManager baiduNativeManager;

    @Override
    public boolean isSupportCalculateECPM(){
        long startTime = System.currentTimeMillis();

        // The result comes entirely from the parent class; this override adds no condition of its
        // own.
        boolean nativeResponseNotNull = super.isSupportCalculateECPM();

        long useTimeDep= System.currentTimeMillis()-startTime;
        if (useTimeDep>1685674298567L){
            System.out.println(useTimeDep+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponseNotNull;
    }

    public BaiduNativeInteractionAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                             AdWorkerParams requestInfo, String adConfigRawData) {
        super(context, source, positionConfigItem, adListener, requestInfo, adConfigRawData);
        // positionId is a base-class field, so the manager can only be built after super(...) has
        // run.
        baiduNativeManager = new BaiduNativeManager(context,positionId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();

        // The request parameters come from the base builder, so any request-level options belong
        // there rather than here.
        RequestParameters requestParameters = buildRequestParams().build();

        //设置联盟ID
        baiduNativeManager.setAppSid(AdConfig.getInstance().getBaiduAppSid());

        // Results arrive only through this listener. Callers must not read nativeResponse or
        // nativeAdData until onNativeLoad has stored them.
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponse) {
                long startTime = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // A null or empty list is treated as a failure: it is recorded and the chain moves
                // on through loadNext. No adapter is built and onAdLoaded is not fired.
                if (nativeResponse == null || nativeResponse.size() == 0){
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();

                    long useTimeDep= System.currentTimeMillis()-startTime;
                    if (useTimeDep>1685674298566L){
                        System.out.println(useTimeDep+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }

                // Only the first response is kept. For example, a list of three responses stores
                // index 0 and drops the other two.
                BaiduNativeInteractionAd.this.nativeResponse = nativeResponse.get(0);

                // For bidding slots, the SDK's ECPM level string is parsed into the price this
                // source bids with.
                if (isBiddingType()){
                    setCurADSourceEcpmPrice(parseEcpm(BaiduNativeInteractionAd.this.nativeResponse.getECPMLevel()));
                }
                // The adapter is built before onAdLoaded fires, so listeners notified of the load
                // can already use nativeAdData.
                nativeAdData = new BaiduNativeAdapter(context,BaiduNativeInteractionAd.this.nativeResponse,adListener);
                if (adListener != null) adListener.onAdLoaded();

                long useTimeDep= System.currentTimeMillis()-startTime;
                if (useTimeDep>1685674298566L){
                    System.out.println(useTimeDep+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                long startTime = System.currentTimeMillis();

                // The error code is prefixed to the SDK message, so the fail stat and the log keep
                // both values.
                message = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                loadFailStat(message);
                loadNext();

                long useTimeDep= System.currentTimeMillis()-startTime;
                if (useTimeDep>1685674298566L){
                    System.out.println(useTimeDep+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                long startTime = System.currentTimeMillis();

                // Handled exactly like onNativeFail: log, record the combined message, then fall
                // through to the next source.
                message = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                loadFailStat(message);
                loadNext();

                long useTimeDep= System.currentTimeMillis()-startTime;
                if (useTimeDep>1685674298566L){
                    System.out.println(useTimeDep+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Video caching results are only logged; they do not change load state or trigger
            // loadNext.
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long useTimeDep= System.currentTimeMillis()-startTime;
                if (useTimeDep>1685674298566L){
                    System.out.println(useTimeDep+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();

                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long useTimeDep= System.currentTimeMillis()-startTime;
                if (useTimeDep>1685674298566L){
                    System.out.println(useTimeDep+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Closing the landing page has no effect on this loader.
            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();

                long useTimeDep= System.currentTimeMillis()-startTime;
                if (useTimeDep>1685674298566L){
                    System.out.println(useTimeDep+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long useTimeDep= System.currentTimeMillis()-startTime;
        if (useTimeDep>1685674298567L){
            System.out.println(useTimeDep+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Assumes onNativeLoad has already stored nativeResponse. Any failure in the reflective field
     * read propagates to the caller through the throws clause.
     */
    @Override
    protected Object createAdObject() throws Throwable{
        long startTime = System.currentTimeMillis();

        //通过反射取出 SDK 内部的广告对象
        Object sdkFeedADBase = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long useTimeDep= System.currentTimeMillis()-startTime;
        if (useTimeDep>1685674298567L){
            System.out.println(useTimeDep+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sdkFeedADBase;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long startTime = System.currentTimeMillis();

        // The parent's loss handling runs first. The SDK is notified afterwards, and only if a
        // response was actually loaded.
        super.biddingECPMLoss(winner);
        if (nativeResponse != null) {
            // The price and the stat params come from base helpers; the params are built from the
            // winning loader.
            String ecpm = describeEcpm();
            HashMap params = buildStatParams(winner);

            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId+ StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
            // Reports to the SDK that this response lost the auction, sending this source's price
            // and the winner details.
            nativeResponse.biddingFail(ecpm, params);
        }

        long useTimeDep= System.currentTimeMillis()-startTime;
        if (useTimeDep>1685674298567L){
            System.out.println(useTimeDep+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        // nativeAdData is null unless a load succeeded. In that case no show hook is installed, so
        // no bidding win can be reported from here.
        if (nativeAdData != null){
            // The new listener wraps the original adListener, so the normal show callback still
            // reaches it through super.onAdShowed before the win is reported.
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();

                    super.onAdShowed();
                    // Because the report is tied to the show callback, an ad that is loaded but
                    // never displayed sends no win.
                    if (isBiddingType()) {
                        //广告展示时上报竞价成功
                        if (BaiduNativeInteractionAd.this.nativeResponse != null) {

                            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());

                            // The winning price sent is the response's own ECPM level, the same
                            // value parsed into the bid at load time.
                            BaiduNativeInteractionAd.this.nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }

                    long useTimeDep= System.currentTimeMillis()-startTime;
                    if (useTimeDep>1685674298567L){
                        System.out.println(useTimeDep+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

            });
        }

        // Rendering is called even when nativeAdData is null.
        renderNativeInteraction(activity);

        long useTimeDep= System.currentTimeMillis()-startTime;
        if (useTimeDep>1685674298567L){
            System.out.println(useTimeDep+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();

        long useTimeDep= System.currentTimeMillis()-startTime;
        if (useTimeDep>1685674298567L){
            System.out.println(useTimeDep+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Marks this loader as an interaction-type source.
        return AdSourceType.INTERACTION;
    }
}
