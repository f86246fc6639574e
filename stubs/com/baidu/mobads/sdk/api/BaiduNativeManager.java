// Stand-in for the Baidu ad SDK BaiduNativeManager (not served): each load answers on the main thread through its listener,
// with ad objects, or with a failure when the ad place id is empty. No network: the app id and video cache setting
// are not kept.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;
    private final String posId;

    public BaiduNativeManager(Context context, String posId) {
        this(context, posId, false);
    }

    public BaiduNativeManager(Context context, String posId, boolean cacheVideoOnlyWifi) {
        this.context = context;
        this.posId = posId;
    }

    public void setAppSid(String appSid) {
    }

    public void loadFeedAd(RequestParameters params, final FeedAdListener listener) {
        StandIn.load(posId, () -> listener.onNativeFail(StandIn.ERROR_NO_POS_ID, StandIn.MSG_NO_POS_ID), () -> {
            List<NativeResponse> ads = new ArrayList<>();
            ads.add(new XAdNativeResponse());
            listener.onNativeLoad(ads);
        });
    }

    public void loadExpressAd(RequestParameters params, final ExpressAdListener listener) {
        StandIn.load(posId, () -> listener.onNativeFail(StandIn.ERROR_NO_POS_ID, StandIn.MSG_NO_POS_ID), () -> {
            List<ExpressResponse> ads = new ArrayList<>();
            ads.add(new ExpressResponse(context));
            listener.onNativeLoad(ads);
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int errorCode, String message);

        void onNoAd(int errorCode, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int errorCode, String message);

        void onNoAd(int errorCode, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
