/*
 * Replaces the status-code dispatch of AdSupportCallback: the raw JSON text goes straight to
 * onCallBack, cast unchecked to T.
 */
package com.syvetor.business.cocos.bridge_interface;

import com.syvetor.business.cocos.feed_display_support.AdSupportCallback;

/**
 * 把广告事件原样（JSON文本）交给游戏的回调
 */
public interface ICallback<T> extends AdSupportCallback {

    void onCallBack(T data);

    @Override
    @SuppressWarnings("unchecked")
    default void call(String data) {
        onCallBack((T) data);
    }
}
