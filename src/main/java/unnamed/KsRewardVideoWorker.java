/*
 * Loads one rewarded video ad through the KsAdSDK and forwards its lifecycle to the mediation
 * listener. loadAd hands getBidToken to runWhenSdkReady, and getBidToken issues the SDK load
 * request. A successful load stores the first returned ad in rewardVideoAd and reports onAdLoaded;
 * an error or an empty result calls loadNext and loadFailStat instead. doShow, which needs that
 * stored ad, attaches an interaction listener, starts a monitor under monitorKey and plays the
 * video. The listener maps clicks, playback, reward and dismissal onto adListener calls and
 * statistics. getAdvertisersInformation also depends on a completed load, because it reads AdInfo
 * from the stored ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.manager.AdActionControl;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclass of KsAdLoader that supplies the load and show steps and reports itself as video and as
 * able to calculate eCPM.
 */
public class KsRewardVideoWorker extends KsAdLoader {
    /**
     * Null until onRewardVideoAdLoad succeeds; doShow checks for null, but
     * getAdvertisersInformation does not.
     */
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Key under which AdActionControl tracks one show; doShow starts it, and onVideoPlayStart or
     * onVideoPlayError stops it.
     */
    private String monitorKey;
    private ArrayList<String> monitorList;

    public KsRewardVideoWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sid) {
        super(ctx, adSource, mPositionConfigItem, adListener, adWorkerParams, sid);
        // Appending the position type and this object's hashCode makes the key differ between
        // workers whose hash codes differ.
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + mPositionConfigItem.getAdPositionType() + hashCode();
        monitorList = new ArrayList<>();
        // Single entry handed to startMonitor together with monitorKey.
        monitorList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void getBidToken(){
        long nanoTime = System.currentTimeMillis();
        // Results arrive only through the listener below; the scene comes from buildRewardScene.
        KsAdSDK.getLoadManager().loadRewardVideoAd(buildRewardScene().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long nanoTime = System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // loadNext runs before the failure is recorded, and the recorded reason joins the
                // error code and message.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long currentTime = System.currentTimeMillis() - nanoTime;
                if (currentTime > 1685674298204L)
                    System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRewardVideoResult(List <KsRewardVideoAd> list) {
                long nanoTime = System.currentTimeMillis();
                long currentTime = System.currentTimeMillis() - nanoTime;
                if (currentTime > 1685674298204L)
                    System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRewardVideoAdLoad(List <KsRewardVideoAd> list) {
                long nanoTime = System.currentTimeMillis();
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list or a null first element all count as failure; with
                // two ads, only index 0 is kept.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    rewardVideoAd = list.get(0);
                    // The placement request id is applied before onAdLoaded; onVideoPlayStart
                    // later reads it from mStatisticsAdBean.
                    applyPlacementRequestId(rewardVideoAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // Same failure handling as onError, but with a fixed reason in place of an SDK
                    // code.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long currentTime = System.currentTimeMillis() - nanoTime;
                if (currentTime > 1685674298204L)
                    System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long currentTime = System.currentTimeMillis() - nanoTime;
        if (currentTime > 1685674298204L)
            System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void loadAd() {
        final long nanoTime = System.currentTimeMillis();
        KsRewardVideoWorker thiz = this;
        // getBidToken is handed to runWhenSdkReady rather than called directly.
        runWhenSdkReady(() -> thiz.getBidToken());
        long currentTime = System.currentTimeMillis() - nanoTime;
        if (currentTime > 1685674298204L)
            System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long nanoTime = System.currentTimeMillis();
        long currentTime = System.currentTimeMillis() - nanoTime;
        if (currentTime > 1685674298204L)
            System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    protected boolean isVideo() {
        long nanoTime = System.currentTimeMillis();
        long currentTime = System.currentTimeMillis() - nanoTime;
        if (currentTime > 1685674298204L)
            System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long nanoTime = System.currentTimeMillis();
        // Returns without notifying adListener when there is no ad, the ad is not enabled or the
        // activity is null.
        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable() || activity == null) {
            long currentTime = System.currentTimeMillis() - nanoTime;
            if (currentTime > 1685674298204L)
                System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The listener is attached before showRewardVideoAd so that it receives the callbacks from
        // this show.
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdClicked() {
                long nanoTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // The click-same flag is recorded before the listener hears about the click.
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
                long currentTime = System.currentTimeMillis() - nanoTime;
                if (currentTime > 1685674298204L)
                    System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }


            @Override
            public void onPageDismiss() {
                long nanoTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    // Every dismissal reports onRewardFinish and then onAdClosed, whether or not
                    // onRewardVerify ran.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long currentTime = System.currentTimeMillis() - nanoTime;
                if (currentTime > 1685674298204L)
                    System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }


            @Override
            public void onVideoPlayError(int i, int i1) {
                long nanoTime = System.currentTimeMillis();
                // Stops the monitor started in doShow, then records the failure and tells the
                // listener through notifyShowFailed with code i and a message built from i1.
                AdActionControl.getInstance().stopMonitor(monitorKey);
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                showFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                notifyShowFailed(i, StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                long currentTime = System.currentTimeMillis() - nanoTime;
                if (currentTime > 1685674298204L)
                    System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoPlayEnd() {
                long nanoTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Only forwarded when a listener is set; nothing is recorded in the statistics
                    // here.
                    adListener.onVideoFinish();
                }
                long currentTime = System.currentTimeMillis() - nanoTime;
                if (currentTime > 1685674298204L)
                    System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoSkipToEnd(long l) {
                long nanoTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // The skip position in l is not used.
                    adListener.onSkippedVideo();
                }
                long currentTime = System.currentTimeMillis() - nanoTime;
                if (currentTime > 1685674298204L)
                    System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoPlayStart() {
                long nanoTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The result of stopping the monitor is stored as the show-with-view flag, and the
                // resource check keyed by the placement request id is stored as well, both before
                // onAdShowed.
                boolean isShowWithView = AdActionControl.getInstance().stopMonitor(monitorKey);
                mStatisticsAdBean.setIsShowWithView(isShowWithView);
                boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(isSameResource);
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long currentTime = System.currentTimeMillis() - nanoTime;
                if (currentTime > 1685674298204L)
                    System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRewardVerify() {
                long nanoTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Reward verification maps to onStimulateSuccess.
                    adListener.onStimulateSuccess();
                }
                long currentTime = System.currentTimeMillis() - nanoTime;
                if (currentTime > 1685674298204L)
                    System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRewardStepVerify(int i, int i1) {
                // Step rewards are not forwarded.
                long nanoTime = System.currentTimeMillis();
                long currentTime = System.currentTimeMillis() - nanoTime;
                if (currentTime > 1685674298204L)
                    System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onExtraRewardVerify(int extraRewardType) {
                long nanoTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + extraRewardType);
                // Only type 1 reaches onAdExtraReward, and only for an IAdListener2; type 2, for
                // example, is just logged as a warning.
                if (extraRewardType == 1) {
                    if (adListener != null && (adListener instanceof IAdListener2)) {
                        ((IAdListener2) adListener).onAdExtraReward(new com.polestar.core.adcore.core.bean.a());
                    }
                } else {
                    AdLogger.logWarn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + extraRewardType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long currentTime = System.currentTimeMillis() - nanoTime;
                if (currentTime > 1685674298204L)
                    System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // Portrait play; a mutedConfig of 0 keeps the SDK sound default, 1 turns sound off, and
        // any other value, such as 2, turns it on because 2 != 1.
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
        if (mutedConfig != 0)
            videoPlayConfig.setVideoSoundEnable(mutedConfig != 1);
        // Started just before showRewardVideoAd so the play-start or play-error callback can stop
        // it.
        AdActionControl.getInstance().startMonitor(monitorKey, monitorList);
        rewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
        long currentTime = System.currentTimeMillis() - nanoTime;
        if (currentTime > 1685674298204L)
            System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * An IAdListener2 gets the code and message inside an ErrorInfo; any other listener gets the
     * no-argument onAdShowFailed; a null listener gets nothing.
     */
    protected void notifyShowFailed(int errorCode, String errorMsg) {
        long nanoTime = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, errorMsg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long currentTime = System.currentTimeMillis() - nanoTime;
        if (currentTime > 1685674298204L)
            System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long nanoTime = System.currentTimeMillis();
        // Read the ad info held in a private field of the loaded ad
        Field declaredField = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        AdInfo adInfo = (AdInfo) declaredField.get(rewardVideoAd);
        long currentTime = System.currentTimeMillis() - nanoTime;
        if (currentTime > 1685674298204L)
            System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adInfo;
    }
}
