/*
 * Implementers override only the hooks they need, since every hook is an empty default; each hook
 * receives the status code as decimal text, so status 3 calls onAdClicked("3").
 */
package com.syvetor.business.cocos.feed_display_support;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdWorker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告事件回调。{@link FeedAdManager} 与 {@link FeedAdBannerController} 以 {@link #call(String)} 送出带状态码的JSON，
 * 默认按状态码分发到各事件方法：1 加载成功、2 加载失败、3 点击、5 展示失败、6 关闭、8 激励完成
 */
public interface AdSupportCallback {

    default void call(String data) {
        JSONObject json;
        try {
            json = new JSONObject(data);
        } catch (JSONException | NullPointerException e) {
            return;
        }
        // A missing or non-numeric status reads as 0, which, like 4, 7 or any other unlisted code,
        // falls to default and does nothing.
        int status = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String eventName = String.valueOf(status);
        switch (status) {
            case 1:
                // The event carries no AdWorker, so showAd gets null here.
                showAd(null);
                break;
            case 2:
                onAdLoadFailed(eventName);
                break;
            case 3:
                onAdClicked(eventName);
                break;
            case 5:
                // Only the error and close hooks also get the parsed object, for any extra fields
                // it holds.
                onAdError(eventName, json);
                break;
            case 6:
                onAdClosed(eventName, json);
                break;
            case 8:
                onRewardVerify(eventName);
                break;
            default:
                break;
        }
    }

    /** 广告已加载，可以展示 */
    default void showAd(AdWorker adWorker) {
    }

    default void onAdError(String eventName, JSONObject json) {
    }

    default void onAdClicked(String eventName) {
    }

    default void onAdClosed(String eventName, JSONObject json) {
    }

    default void onRewardVerify(String eventName) {
    }

    default void onAdLoadFailed(String eventName) {
    }
}
