/*
 * Receives callbacks from the WeChat open SDK. Each intent, whether it comes from the first launch
 * or is delivered later to the running instance, goes through the IWXAPI built in onCreate. The
 * SDK then calls onResp, which parses the pay result once, gives it to the one-shot callback held
 * by WxPayManager, posts it as a pay event, and finishes the activity.
 */
package com.syvetor.vipgift.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.syvetor.business.pay.WxPayUtils;
import com.syvetor.business.pay.wxpay.WxPayCallback;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppConfig;

/**
 * 微信支付结果回调页面：WeChat hands the pay result here; it goes to the waiting callback and on the EventBus.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API has to exist before handleIntent runs, because both onCreate and onNewIntent
        // pass their intents to it.
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.appId, false);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means that a later getIntent returns this newest intent and
        // not the one that launched the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // An intent the SDK does not accept produces no onResp, so the activity closes here
        // instead of staying open with nothing to show.
        if (!wxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Pair<Integer, String> result = WxPayUtils.parseWxResult(resp);
        WxPayCallback callback = WxPayManager.getInstance().getCallback();
        if (callback != null) {
            callback.onResult(result);
            // The callback is cleared after one use, so a later result cannot reach the same
            // waiter twice.
            WxPayManager.getInstance().setCallback(null);
        }
        // The pay event is posted whether or not a callback was waiting.
        WxPayUtils.postPayEvent(result.first, result.second);
        finish();
    }
}
