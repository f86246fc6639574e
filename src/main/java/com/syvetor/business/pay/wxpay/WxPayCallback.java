package com.syvetor.business.pay.wxpay;

import android.util.Pair;

/**
 * Receives a WeChat payment's outcome: status and message.
 */
public interface WxPayCallback {

    void onResult(Pair<Integer, String> result);
}
