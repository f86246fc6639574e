/*
 * Wraps a Tencent GDT reward video ad as one AdWorker2 tier. loadAd builds a listener, creates the
 * ad through createRewardVideoAd and starts loading, and the listener's callbacks pass load, show,
 * click, reward, finish and close events to the shared adListener while filling mStatisticsAdBean.
 * Two flags hold the state: adLoaded decides whether an SDK error is a show failure or a load
 * failure that falls through to loadNext, and showStarted keeps doShow from playing the ad twice.
 * doShow starts click monitoring under monitorTag, and onADShow or an error after loading stops
 * it. Bid results go back to the SDK, and fetchAdInfo reads advertiser data from the SDK object's
 * fields by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.manager.AdActionControl;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

// 腾讯广点通激励视频广告
public class GdtRewardVideoWorker2 extends AdWorker2 {


    // 激励视频广告对象
    private RewardVideoAD rewardVideoAD;

    /**
     * Set by the first onADLoad, after which any repeated onADLoad returns early; onError reads it
     * to choose the show-failure branch over the load-failure branch.
     */
    private boolean adLoaded = false;
    /**
     * Set by doShow just before showAD and not reset in this class, so a second doShow on the same
     * worker only logs a warning; isShow also treats it as shown before the SDK reports so.
     */
    private boolean showStarted = false;

    /**
     * Key under which AdActionControl tracks actions for this worker; adding hashCode gives two
     * workers with the same position type different keys.
     */
    private String monitorTag;
    /**
     * Passed to startMonitor in doShow together with monitorTag; the constructor fills it once
     * with four entries and nothing else changes it.
     */
    private ArrayList<String> monitorList;

    public GdtRewardVideoWorker2(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, source, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        monitorTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType()
                + hashCode();
        monitorList = new ArrayList<>();
        monitorList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 加载激励视频广告
    @Override
    protected void loadAd() {
        // Start time for the check at the end of loadAd, which prints the elapsed milliseconds
        // only when they pass the threshold constant; every method and callback here repeats this
        // same measure-and-print pattern around its own body.
        long time1 = System.currentTimeMillis();

        // 创建RewardVideoADListener
        final RewardVideoADListener listener = new RewardVideoADListener() {

            /**
             * 广告加载成功
             **/
            @Override
            public void onADLoad() {
                long time = System.currentTimeMillis();

                AppLogger.logDebug(AD_LOG_TAG, GdtRewardVideoWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                // 防止重复回调
                if (adLoaded) {
                    long time2 = System.currentTimeMillis() - time;
                    if (time2 > 1685674299713L) {
                        System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Marked before the ECPM update and the listener call, so any onError from this
                // point on is handled as a show failure rather than a load failure.
                adLoaded = true;

                // ECPM and its level come from the loaded ad; the extra info is stored as the
                // placement request id, which onADShow later pairs with the resource id.
                updateEcpm(rewardVideoAD.getECPM(), rewardVideoAD.getECPMLevel());
                recordPlacementRequestId(rewardVideoAD.getExtraInfo());

                // loadSucceed is inherited from AdWorker2 and is set only on this first successful
                // load.
                loadSucceed = true;

                // 加载成功
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long time2 = System.currentTimeMillis() - time;
                if (time2 > 1685674299713L) {
                    System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 视频素材缓存完成
             **/
            @Override
            public void onVideoCached() {
                long time = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG, GdtRewardVideoWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long time2 = System.currentTimeMillis() - time;
                if (time2 > 1685674299713L) {
                    System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告展示
             **/
            @Override
            public void onADShow() {
                long time = System.currentTimeMillis();

                AppLogger.logDebug(AD_LOG_TAG, GdtRewardVideoWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // 停止点击监听
                boolean noClick = AdActionControl.getInstance().stopMonitor(monitorTag);
                // stopMonitor ends the monitoring that doShow started under the same tag, and its
                // returned flag is stored as whether the show happened with a view.
                mStatisticsAdBean.setIsShowWithView(noClick);

                String resoureId = StringDecoder.decode(new byte[]{}, new byte[]{});
                // The returned flag, stored as whether the resource repeats, comes from pairing
                // the resource id with the placement request id recorded in onADLoad.
                boolean sameResource = AdActionControl.getInstance().saveResuourceId(resoureId, mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(sameResource);

                // 广告展示回调
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long time2 = System.currentTimeMillis() - time;
                if (time2 > 1685674299713L) {
                    System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告曝光
             **/
            @Override
            public void onADExpose() {
                long time = System.currentTimeMillis();

                AppLogger.logDebug(AD_LOG_TAG, GdtRewardVideoWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                long time2 = System.currentTimeMillis() - time;
                if (time2 > 1685674299713L) {
                    System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 激励视频触发激励
             **/
            @Override
            public void onReward(Map<String, Object> map) {
                long time = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG, GdtRewardVideoWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The transaction id taken from the reward map is only logged; the reward itself
                // is reported through onStimulateSuccess.
                Object transId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLogger.logDebug(AD_LOG_TAG, GdtRewardVideoWorker2.this.toString() + transId);
                if (adListener != null) {
                    // 激励视频成功
                    adListener.onStimulateSuccess();
                }
                long time2 = System.currentTimeMillis() - time;
                if (time2 > 1685674299713L) {
                    System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告点击
             **/
            @Override
            public void onADClick() {
                long time = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 广告点击回调
                if (adListener != null) {
                    // The click-same flag is recorded just before onAdClicked and only when a
                    // listener is present, so with no listener the statistic stays unset.
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
                long time2 = System.currentTimeMillis() - time;
                if (time2 > 1685674299713L) {
                    System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 视频播放完成
             **/
            @Override
            public void onVideoComplete() {
                long time = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG, GdtRewardVideoWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long time2 = System.currentTimeMillis() - time;
                if (time2 > 1685674299713L) {
                    System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告被关闭的回调
             **/
            @Override
            public void onADClose() {
                long time = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG, GdtRewardVideoWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Reward finish is reported first, then the click-same statistic is refreshed,
                    // then the close is sent, so listeners see the reward end before the close.
                    adListener.onRewardFinish();
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClosed();
                }
                long time2 = System.currentTimeMillis() - time;
                if (time2 > 1685674299713L) {
                    System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告加载失败，失败原因包含在AdError中
             **/
            @Override
            public void onError(AdError adError) {
                long time = System.currentTimeMillis();
                // The defaults 500 and an empty message stand in when adError is null; in that
                // case neither branch below runs and only the log line is written.
                int errorCode = 500;
                String errorMsg = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }
                AppLogger.logDebug(AD_LOG_TAG,
                        GdtRewardVideoWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (adError != null ? adError.getErrorMsg() : ""));
                // 广告失败回调
                if (adError != null) {
                    // 广告已加载
                    if (adLoaded) {
                        // After a load the error means the show failed: monitoring under
                        // monitorTag stops, a failure statistic built from code and message is
                        // recorded, and notifyAdShowFailed passes the same code and message on.
                        AdActionControl.getInstance().stopMonitor(monitorTag);
                        String dspConfigInfo = adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg();
                        showFailStat(dspConfigInfo);
                        notifyAdShowFailed(errorCode, errorMsg);
                    }
                    // 广告未加载
                    else {
                        // 加载失败，拉取下一层
                        reportUrl("", 0, Constants.STATE_NO_AD);

                        // Before a load the tier reports no ad, records a load failure and calls
                        // loadNext to move to the next tier; for example, an AdError arriving
                        // before onADLoad takes this path, while the same error after onADLoad
                        // takes the show-failure path above.
                        String dspConfigInfo = adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg();
                        loadFailStat(dspConfigInfo);
                        loadNext();
                    }
                }
                long time2 = System.currentTimeMillis() - time;
                if (time2 > 1685674299713L) {
                    System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


        };

        // loadAD only starts the request and results arrive later through the listener, which
        // reads rewardVideoAD in onADLoad, so the field is assigned before loading starts.
        rewardVideoAD = createRewardVideoAd(application, this.positionId, listener, cachedPrice);
        rewardVideoAD.loadAD();
        long time = System.currentTimeMillis() - time1;
        if (time > 1685674299713L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 上报竞胜
    @Override
    protected void reportBidWin() {
        long time = System.currentTimeMillis();
        // bidPriceCents comes from AdWorker2; nothing is sent if loadAd has not yet created the
        // ad.
        if (rewardVideoAD != null)
            rewardVideoAD.sendWinNotification(bidPriceCents);
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1685674299713L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 上报竞败
    @Override
    protected void reportBidLoss(String winnerSource, int winnerPrice) {
        long t = System.currentTimeMillis();
        if (rewardVideoAD != null) {
            // The log records the source type, position, winner source and winner price before the
            // loss notice is sent.
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerSource
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice);

            // The loss notice carries the winner's price, a fixed reason argument of 1 and the
            // winner's source.
            rewardVideoAD.sendLossNotification(winnerPrice, 1, winnerSource);
        }
        long time = System.currentTimeMillis() - t;
        if (time > 1685674299713L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 分层是否支持缓存
    @Override
    public boolean isSupportCache() {
        long time = System.currentTimeMillis();
        // Always true, so this tier's loaded ad may be kept in the cache.
        boolean result = true;
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1685674299713L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 分层是否支持计算ecpm
    @Override
    public boolean isSupportCalculateECPM() {
        long time = System.currentTimeMillis();
        // Always true; the ECPM is taken from the SDK in onADLoad through updateEcpm.
        boolean result = true;
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1685674299713L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 是否已经展示
    @Override
    public boolean isShow() {
        long time = System.currentTimeMillis();
        boolean result;
        // showStarted takes precedence, so the worker counts as shown from the moment doShow calls
        // showAD; otherwise the SDK's hasShown decides, and the result is false when no ad was
        // created.
        if (showStarted) {
            result = true;
        } else {
            result = rewardVideoAD != null && rewardVideoAD.hasShown();
        }
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1685674299713L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected boolean isVideo() {
        long time = System.currentTimeMillis();
        // Always true, marking this tier as video.
        boolean result = true;
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1685674299713L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void doShow(Activity activity) {

        long time = System.currentTimeMillis();
        // Guard against a second show on this worker; it returns after the timing check without
        // touching the SDK.
        if (showStarted) {
            // 避免重复展示
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1685674299713L) {
                System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (rewardVideoAD != null) {
            // If the SDK already reports the ad shown while showStarted is false, only a warning
            // is logged and neither monitoring nor showAD runs.
            if (!rewardVideoAD.hasShown()) {
                showStarted = true;
                // Monitoring starts before showAD so that onADShow, which stops it by the same
                // tag, finds it running.
                AdActionControl.getInstance().startMonitor(monitorTag, monitorList);
                rewardVideoAD.showAD();
            } else {
                AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1685674299713L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long time = System.currentTimeMillis();
        // Delegates to fetchAdInfo; any Throwable from the reflection walk passes straight to the
        // caller.
        JSONObject result = fetchAdInfo();
        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1685674299713L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    protected JSONObject fetchAdInfo() throws Throwable {

        long time = System.currentTimeMillis();

        // 通过反射逐层取出广告信息
        Object object = ReflectionUtils.getFieldValue(rewardVideoAD, rewardVideoAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The walk reads four fields in turn: the first on the grandparent class of the ad object,
        // the next two on the runtime class of each value, and the last on the superclass of the
        // third value, which is cast to JSONObject.
        object = ReflectionUtils.getFieldValue(object, object.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        object = ReflectionUtils.getFieldValue(object, object.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If the SDK's internal class layout differs, a lookup or this cast throws, and the
        // declared Throwable carries that to the caller.
        JSONObject jsonObject = (JSONObject) ReflectionUtils.getFieldValue(object, object.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long time1 = System.currentTimeMillis() - time;
        if (time1 > 1685674299713L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returned as found; this method neither copies nor checks the object.
        return jsonObject;
    }
}
