/*
 * Callback with no data that reports whether an animation loaded.
 */
package com.syvetor.business.utils;

/**
 * 动画加载结果回调
 */
public interface AnimationLoadListener {

    void onSuccess();

    void onFailure();
}
