/*
 * Single process-wide slot for the callback of the current payment. setCallback replaces any
 * earlier callback, and getCallback returns null until one is set.
 */
package com.syvetor.business.pay.wxpay;

/**
 * Holds the callback of the WeChat payment under way.
 */
public class WxPayManager {

    private static volatile WxPayManager instance;

    private WxPayCallback callback;

    /**
     * Double-checked lazy creation of the single instance.
     */
    public static WxPayManager getInstance() {
        if (instance == null) {
            synchronized (WxPayManager.class) {
                if (instance == null) {
                    instance = new WxPayManager();
                }
            }
        }
        return instance;
    }

    private WxPayManager() {
    }

    public WxPayCallback getCallback() {
        return callback;
    }

    public void setCallback(WxPayCallback callback) {
        this.callback = callback;
    }
}
