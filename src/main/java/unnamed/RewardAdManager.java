/*
 * Runs one reward-video ad request per scene and reports its outcome. requestAd either uses a
 * saved debug value or releases any earlier AdWorker and starts a new one. The loaded ad's data,
 * or the debug data, goes to uploadAdData, which sends it through GiftRequester when an account
 * token exists. Each outcome ends in postStatusEvent, which posts an AdStatusEvent to the default
 * EventBus for MainActivity's main-thread handler. Every path except a missing token also reports
 * a statistics stage. The singleton holds the current adWorker between the request and its
 * callbacks.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.business.statistics.StatisticsReporter2;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.main.debug.DebugModelFactory;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.b;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.common.ad.SceneAdRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 激励视频广告管理类
 */
public class RewardAdManager {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public AdWorker adWorker;

    public static RewardAdManager instance;

    private RewardAdManager() {
    }

    /**
     * Lazily creates the single shared instance, using double-checked locking on the class.
     */
    public static RewardAdManager getInstance() {
        if (null == instance) {
            synchronized (RewardAdManager.class) {
                if (null == instance) {
                    instance = new RewardAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 加载调试广告
     *
     * @return true表示加载成功，false表示加载失败
     */
    private boolean loadDebugAd() {
        // The debug path applies only in debug mode, and only when a saved value exists and
        // differs from a decoded string. Returning false lets requestAd go on to a real ad
        // request.
        if (!AppContextProvider.isDebugMode()) {
            return false;
        }

        String savedValue = DebugModelFactory.loadSavedValue();
        if (TextUtils.isEmpty(savedValue) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(savedValue)) {
            return false;
        }

        b dataInfo = new b();
        dataInfo.b(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dataInfo.a(AdSourceType.REWARD_VIDEO);
        dataInfo.d(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            // The saved value must parse as a double. Otherwise the error is logged and false is
            // returned, so a real request is made instead of an upload.
            dataInfo.a(Double.parseDouble(savedValue));
        } catch (NumberFormatException e) {
            LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        uploadAdData(dataInfo);
        return true;
    }

    /**
     * 请求广告数据
     *
     * @param sceneId 广告场景id
     */
    public void requestAd(String sceneId) {
        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // A debug value ends the request here, so no AdWorker is created and any earlier one is
        // left in place.
        if (loadDebugAd()) {
            return;
        }

        // Drops the earlier worker first so that at most one is held, and so the listener's reads
        // of the adWorker field refer to this request.
        releaseAdWorker();

        SceneAdRequest adRequest = new SceneAdRequest(sceneId);
        adWorker = new AdWorker(AppHelper.getApplication(), adRequest, null, new IAdListener() {
            @Override
            public void onAdFailed(String s) {
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A load failure reports finished=true with uploaded=false, like every failure
                // path that reaches onAdResult.
                onAdResult(true, false);
            }

            @Override
            public void onAdLoaded() {
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The field may have been cleared by releaseAdWorker before this callback runs.
                // That case, and a null data object, both count as a failure instead of throwing.
                if (null == adWorker) {
                    onAdResult(true, false);
                    return;
                }

                b dataInfo = adWorker.S();
                if (null == dataInfo) {
                    onAdResult(true, false);
                    return;
                }
                uploadAdData(dataInfo);

            }

            @Override
            public void onAdShowed() {
            }

            @Override
            public void onAdShowFailed() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onVideoFinish() {
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onRewardFinish() {

            }

            @Override
            public void onStimulateSuccess() {

            }
        });
        // This runs only after adWorker is assigned, so the listener above sees the new worker in
        // the field.
        adWorker.z();
    }

    /**
     * 上传获取到的广告数据
     */
    private void uploadAdData(b dataInfo) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dataInfo.c());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dataInfo.d());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dataInfo.b());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dataInfo.f());

            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
            // Without an account token nothing is sent. Only a false AdStatusEvent is posted, and
            // unlike the other failure paths, no stage 5_1 statistic is reported.
            if (!TextUtils.isEmpty(ServiceRouter.getInstance().getAccountService().getToken())) {
                GiftRequester.getInstance().postRequestWithRetry(jsonObject, this::onUploadSuccess, this::onUploadError);
            } else {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                postStatusEvent(false);
            }
        } catch (Exception e) {
            // Errors while building the JSON or the request end as a failed result, so subscribers
            // are still told.
            e.printStackTrace();
            onAdResult(true, false);
        }
    }

    /**
     * 上传广告数据成功
     */
    private void onUploadSuccess(JSONObject response) {
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        PreferenceHelper settings = PreferenceHelper.openSettings(AppHelper.getApplication());
        // Records a decoded preference key as true and commits it before success is reported.
        settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        settings.commit2();

        onAdResult(true, true);
    }

    /**
     * 上传广告数据失败
     */
    private void onUploadError(VolleyError error) {
        LogUtils.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
        onAdResult(true, false);
    }

    /**
     * 广告结果返回
     *
     * @param finished 上报给统计的标记
     * @param uploaded 广告数据是否上传成功
     */
    public void onAdResult(boolean finished, boolean uploaded) {
        // Posts the event first, then reports stage 5_1 with finished; every caller in this class
        // passes true.
        postStatusEvent(uploaded);
        StatisticsReporter2.reportStage5_1(finished);
    }

    /**
     * Reports a skip as not uploaded and records stage 5_2 instead of 5_1.
     */
    public void skipAd() {
        postStatusEvent(false);
        StatisticsReporter2.reportStage5_2(false);
    }

    public void postStatusEvent(boolean uploaded) {
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + uploaded);
        EventBus.getDefault().post(new AdStatusEvent(uploaded));
    }

    /**
     * 释放AdWorker
     */
    private void releaseAdWorker() {
        if (null != adWorker) {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            adWorker.O();
            // Clearing the field is what lets onAdLoaded detect a released worker.
            adWorker = null;
        }
    }
}
