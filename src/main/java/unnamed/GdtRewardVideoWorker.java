/*
 * Adapts a GDT unified interstitial ad, loaded in full-screen mode, to the mediation framework's
 * worker lifecycle and reports it as a reward video. loadAd builds a listener that turns SDK
 * callbacks into IAdListener calls and waterfall steps (loadNext, loadFailStat), creates the ad
 * with or without a cached price, and starts the load; doShow can then present it. The
 * interstitialAd field is shared by every method: it stays null until loadAd passes its activity
 * check, and reportBidWin, reportBidLoss, doShow and destroy each skip the SDK call while it is
 * null. getAdvertisersInformation reads the ad's raw JSON through a chain of reflected SDK fields,
 * so it needs an ad that already exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtRewardVideoWorker extends AdWorker2 {

    /**
     * Set only in loadAd, and only after an activity is present; getAdInfoJson needs it non-null,
     * while the other users check it first.
     */
    private UnifiedInterstitialAD interstitialAd;


    /**
     * Returns the getAdInfoJson result unchanged, so any reflection or cast failure there reaches
     * the caller as the declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {

            long ts = System.currentTimeMillis();



        JSONObject returnJSON = getAdInfoJson();



    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

        return returnJSON;
    }

    /**
     * Holds no state of its own at construction; everything goes to AdWorker2, and the SDK ad
     * object is only created later in loadAd.
     */
    public GdtRewardVideoWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, position, adListener, params, sceneAdId);
    }



    /**
     * The SDK ad is constructed from an activity, so this load cannot start without one and fails
     * over at once instead.
     */
    @Override
    protected void loadAd() {

    long ts = System.currentTimeMillis();



        // With no activity, this logs, hands over to the next source via loadNext, records the
        // failure, and shows a debug toast carrying sceneAdId, then returns before any SDK object
        // is created.
        if(activity == null){
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.logInfo(AD_LOG_TAG, errorMsg);
            loadNext();
            loadFailStat(errorMsg);
            if(AdConfig.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{})  + sceneAdId + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }

    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

            return;
        }
        // Built before the ad because the SDK constructor takes it; its callbacks read and write
        // this worker's fields, such as interstitialAd and loadSucceed.
        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {

    long ts = System.currentTimeMillis();



                AppLogger.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // eCPM and its level are recorded before loadSucceed is set and onAdLoaded fires,
                // so anything reacting to the load already sees the updated price.
                updateEcpm(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                // Keeps the request id from the ad's extra info for later reporting.
                recordPlacementRequestId(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only once an ad has been received; every media
                // callback only logs, except onVideoComplete.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {

    long ts = System.currentTimeMillis();



                        AppLogger.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));


    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

                    }

                    @Override
                    public void onVideoLoading() {

    long ts = System.currentTimeMillis();



                        AppLogger.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));


    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

                    }

                    @Override
                    public void onVideoReady(long l) {

    long ts = System.currentTimeMillis();



                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{})+l);


    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

                    }

                    @Override
                    public void onVideoStart() {

    long ts = System.currentTimeMillis();



                        AppLogger.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));


    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

                    }

                    @Override
                    public void onVideoPause() {

    long ts = System.currentTimeMillis();



                        AppLogger.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));


    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

                    }

                    @Override
                    public void onVideoComplete() {

    long ts = System.currentTimeMillis();



                        AppLogger.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The only media event forwarded to the framework: video completion
                        // becomes onVideoFinish.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }


    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

                    }

                    @Override
                    public void onVideoError(AdError adError) {

    long ts = System.currentTimeMillis();



                        // Error message and code are appended only when adError is non-null;
                        // otherwise an empty string is added.
                        AppLogger.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{})+(adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));


    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

                    }

                    @Override
                    public void onVideoPageOpen() {

    long ts = System.currentTimeMillis();



                        AppLogger.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));


    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

                    }

                    @Override
                    public void onVideoPageClose() {

    long ts = System.currentTimeMillis();



                        AppLogger.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));


    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

                    }
                });


    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

            }


            @Override
            public void onADExposure() {

    long ts = System.currentTimeMillis();



                AppLogger.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Exposure is what the framework counts as the ad being shown.
                if (adListener != null) {
                    adListener.onAdShowed();
                }


    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

            }

            @Override
            public void onADClicked() {

    long ts = System.currentTimeMillis();



                AppLogger.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Forwards clicks unchanged.
                    adListener.onAdClicked();
                }


    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

            }

            // Leaving the app triggers no framework callback.
            @Override
            public void onADLeftApplication() {

    long ts = System.currentTimeMillis();



    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

            }

            @Override
            public void onADClosed() {

    long ts = System.currentTimeMillis();



                AppLogger.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // onRewardFinish is sent on every close without checking whether onVideoComplete
                // fired, and always before onAdClosed.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }


    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

            }

            @Override
            public void onADOpened() {

    long ts = System.currentTimeMillis();



                // Opening and caching are only logged; the framework learns of display through
                // onADExposure.
                AppLogger.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));


    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

            }

            @Override
            public void onVideoCached() {

    long ts = System.currentTimeMillis();



                AppLogger.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));


    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

            }

            @Override
            public void onNoAD(AdError adError) {

    long ts = System.currentTimeMillis();



                // A no-fill reports an empty url with price 0 and the no-ad state, then fails over
                // to the next source like the missing-activity path.
                reportUrl("", 0, Constants.STATE_NO_AD);
                AppLogger.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorMsg());
                loadNext();
                // The failure text is the error code, a separator and the message.
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());


    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

            }

            // Render results are not acted on.
            @Override
            public void onRenderSuccess() {

    long ts = System.currentTimeMillis();



    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

            }

            @Override
            public void onRenderFail() {

    long ts = System.currentTimeMillis();



    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

            }
        };

        // An empty or null cachedPrice picks the three-argument constructor; a value such as a
        // price string picks the five-argument one, which passes null for the fourth argument and
        // the cached price last.
        if (TextUtils.isEmpty(cachedPrice)) {
            interstitialAd = new UnifiedInterstitialAD(activity, this.positionId, interstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, this.positionId, interstitialADListener, null, cachedPrice);
        }
        // Runs after construction so interstitialAd is non-null, and sets the option on the new
        // object before the load request is sent.
        configureVideoOption();
        // The outcome arrives later through onADReceive on success or onNoAD on failure.
        interstitialAd.loadFullScreenAD();



    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    }

    /**
     * Applies the muted setting to the current ad; does nothing when no ad exists.
     */
    private void configureVideoOption() {

    long ts = System.currentTimeMillis();



        // mutedConfig 0 keeps the SDK default, 1 mutes playback
        if (interstitialAd != null && mutedConfig != 0) {
            // Any nonzero value other than 1 counts as unmuted: mutedConfig 2 gives muted false,
            // so an option that unmutes both autoplay and the detail page is still set; only 0
            // skips setting it.
            boolean muted = mutedConfig == 1;
            // 1 创建 VideoOption 配置
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(muted) // 设置自动播放时是否静音
                    .setDetailPageMuted(muted) // 设置详情页播放时是否静音
                    .build();
            // 2 向当前广告对象中传入创建的配置
            interstitialAd.setVideoOption(videoOption);
        }

    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    }

    /**
     * This source supplies its own eCPM, read from the ad in onADReceive and passed to updateEcpm.
     */
    @Override
    public boolean isSupportCalculateECPM() {

    long ts = System.currentTimeMillis();



    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

        return true;

    }

    /**
     * Sends the winning price held in bidPriceCents to the SDK; does nothing if no ad was created.
     */
    @Override
    protected void reportBidWin() {

    long ts = System.currentTimeMillis();



        if(interstitialAd != null){
            interstitialAd.sendWinNotification(bidPriceCents);
        }


    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    }

    /**
     * Shows with the activity passed in here, which need not be the one the ad was loaded with;
     * does nothing if no ad exists.
     */
    @Override
    protected void doShow(Activity activity) {

    long ts = System.currentTimeMillis();



        if(interstitialAd != null){
            interstitialAd.showFullScreenAD(activity);
        }


    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    }

    /**
     * Logs source type, position id, winner id and winning price, then reports the loss to the SDK
     * with winPrice, reason code 1 and the winner's source id.
     */
    @Override
    protected void reportBidLoss(String winAdsourceId, int winPrice) {

    long ts = System.currentTimeMillis();



        if(interstitialAd != null){
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winAdsourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            interstitialAd.sendLossNotification(winPrice, 1, winAdsourceId);
        }


    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    }

    @Override
    protected boolean isVideo() {

    // Always true: this worker is treated as a video format.
    long ts = System.currentTimeMillis();



    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

        return true;

    }

    @Override
    public void destroy() {

    long ts = System.currentTimeMillis();



        // The base class is torn down first, then the SDK ad; the field keeps its reference
        // afterwards.
        super.destroy();
        if(interstitialAd != null){
            interstitialAd.destroy();
        }

    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    }

    @Override
    protected AdSourceType getAdSourceType() {

    long ts = System.currentTimeMillis();



        // Classified as a reward video although the SDK object is a unified interstitial, so the
        // framework handles it as a rewarded format.
        AdSourceType type = AdSourceType.REWARD_VIDEO;

    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

        return type;

    }

    // Walks the SDK's private fields by reflection down to the ad's raw JSON data
    protected JSONObject getAdInfoJson() throws Throwable {

    long ts = System.currentTimeMillis();



        // Five reflected reads follow: the first reads a field declared two superclass levels
        // above the ad's runtime class, the next three each read a field declared on the previous
        // value's own runtime class, and the last reads a field declared on the superclass of the
        // fourth value's class.
        UnifiedInterstitialAD interstitialAD = this.interstitialAd;
        Object unifiedInterstitialADValue = interstitialAD;
        Object outerValue = ReflectionUtils.getFieldValue(unifiedInterstitialADValue,
                interstitialAd.getClass().getSuperclass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object outerValueRef = outerValue;
        Object middleValue = ReflectionUtils.getFieldValue(outerValueRef, outerValue.getClass()
                ,StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object middleValueRef = middleValue;
        Object innerValue = ReflectionUtils.getFieldValue(middleValueRef, middleValue.getClass()
                ,StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null at any step throws at the next getClass call, before any later field is read.
        Object deepestValue = ReflectionUtils.getFieldValue(innerValue, innerValue.getClass()
                ,StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A final value that is not a JSONObject fails this cast with ClassCastException, which
        // also reaches the caller through throws Throwable.
        JSONObject result = (JSONObject) ReflectionUtils.getFieldValue(deepestValue, deepestValue.getClass().getSuperclass()
                ,StringDecoder.decode(new byte[]{}, new byte[]{}));


    long te = System.currentTimeMillis() - ts;

    if(te > 1685674299711l){
        System.out.println(te + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

        return result;

    }

}
