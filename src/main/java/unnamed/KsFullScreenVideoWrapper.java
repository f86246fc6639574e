/*
 * Loads one Kuaishou full-screen video ad once the SDK is ready and keeps the first ad returned,
 * reporting success to the listener or handing off to the next source on failure. Showing reuses
 * that stored ad: it attaches an interaction listener that forwards playback events to the
 * listener, then plays the ad in portrait. The stored ad is also the target when advertiser data
 * is read by reflection, so a successful load must come first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoWrapper extends KsAdLoader {
    /**
     * Stays null until a load callback delivers a non-null first ad; doShow and
     * getAdvertisersInformation both read it.
     */
    private KsFullScreenVideoAd fullScreenAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    public KsFullScreenVideoWrapper(Context ctx, AdSource sdkConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestTag) {
        super(ctx,sdkConfig,positionConfigItem,adListener,adWorkerParams,requestTag);

    }


    private void getBidToken(){
        // The scene comes from the inherited buildRewardScene builder.
        KsScene scene = buildRewardScene().build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // On an SDK error, the next source is started before the failure statistic is
                // recorded.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

            }

            // Results arrive through onFullScreenVideoAdLoad; this callback does nothing.
            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> result) {

            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only index 0 is used, so a list of three ads keeps the first one. A null list,
                // an empty list or a null first entry goes to the same loadNext and failure path
                // as an error.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    fullScreenAd = adList.get(0);
                    // The ad's media extra info is applied before the listener is told the ad has
                    // loaded.
                    applyPlacementRequestId(fullScreenAd.getMediaExtraInfo());
                    if(adListener != null){
                        adListener.onAdLoaded();
                    }
                }else{
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    protected void loadAd() {
        // getBidToken is deferred until runWhenSdkReady runs it.
        runWhenSdkReady(() -> getBidToken());
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // With no loaded ad, a disabled ad or a null activity, nothing is shown and no callback
        // fires.
        if(fullScreenAd != null && fullScreenAd.isAdEnable() && activity != null) {
            // showLandscape(false) fixes playback to portrait.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            //在展示时设置广告交互监听
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    //广告被点击时回调
                    AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        adListener.onAdClicked();
                    }

                }
                @Override
                public void onPageDismiss() {
                    //广告页面关闭
                    AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        // Closing the page reports the reward as finished and then the close,
                        // whether or not the video played to the end.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }
                @Override
                public void onVideoPlayError(int code, int extra) {
                    //视频播放出错，记录日志
                    AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                }
                @Override
                public void onVideoPlayEnd() {
                    //视频播放完成时回调
                    AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        adListener.onVideoFinish();
                    }
                }
                @Override
                public void onVideoPlayStart() {
                    AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        // The listener's shown event is tied to the start of video playback.
                        adListener.onAdShowed();
                    }

                }
                @Override
                public void onSkippedVideo() {
                    //播放期间跳过视频
                    AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        adListener.onSkippedVideo();
                    }
                }
            });
            // The interaction listener is attached before playback begins.
            fullScreenAd.showFullScreenVideoAd(activity, config);

        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        //通过反射读取广告对象中的广告信息
        Field adInfoField = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed to read a field that is not public.
        adInfoField.setAccessible(true);
        // The cast throws ClassCastException if the field holds something other than AdInfo.
        return (AdInfo) adInfoField.get(fullScreenAd);
    }

}
