/*
 * Covers three parts of the WeChat pay flow. It starts a pay with WxPayUtils when WeChat cannot
 * take it, hands a pay result to WXPayEntryActivity the way the WeChat SDK sends it, and checks
 * parseWxResult's mapping of response codes to statuses. The statuses checked here are 0 for
 * ERR_OK, 1 for a user cancel, 2 for ERR_COMM, and 3 for other codes or for a response that is not
 * a pay response. The test object subscribes to EventBus and collects the PayEvents that the entry
 * activity posts.
 */
package com.syvetor.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.syvetor.business.pay.wxpay.WxPayCallback;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.syvetor.vipgift.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WxPayTest {

    /**
     * Filled only while this object is registered, which happens in the second test.
     */
    private final List<PayEvent> events = new ArrayList<>();

    @Subscribe
    public void onPayEvent(PayEvent event) {
        events.add(event);
    }

    @Test
    public void payRequestWithoutWechat_takesTheFailurePath() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only appId and prepayId are set; the other order fields keep their defaults.
        AppWXPayBean order = new AppWXPayBean();
        order.appId = "wx0";
        order.prepayId = "wx201410272009395522657a690389285100";
        final List<Pair<Integer, String>> results = new ArrayList<>();

        // The callback collects every result it receives, so the test can check how many calls
        // arrived.
        WxPayUtils.startWxPay(activity, order, new WxPayCallback() {
            @Override
            public void onResult(Pair<Integer, String> result) {
                results.add(result);
            }
        });

        // Exactly one result arrives during the call, with status 3, the same status parseWxResult
        // gives for other codes.
        assertEquals(1, results.size());
        assertEquals(3, (int) results.get(0).first);
        // After the failure the manager holds no callback, so no later result can reach this one.
        assertNull(WxPayManager.getInstance().getCallback());
    }

    /** WeChat hands the pay result to the app's WXPayEntryActivity the way its SDK sends it; it becomes a PayEvent. */
    @Test
    public void payResultFromWechat_isPostedAsPayEvent() {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.prepayId = "wx201410272009395522657a690389285100";
        Bundle bundle = new Bundle();
        // toBundle writes the response fields, and the token key added next marks the bundle as a
        // WeChat message.
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        // The wrapper reports WeChat's package name, so the message is sent as coming from WeChat.
        Context wechat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        // send starts the target activity through the application, and Robolectric records the
        // intent instead of launching it.
        assertTrue(MMessageActV2.send(wechat, args));
        // The recorded intent is then used to build the entry activity, so it reads exactly what
        // the SDK packed.
        Intent delivered = shadowOf(app).getNextStartedActivity();

        // Registration covers only the activity setup, so only events posted from the entry
        // activity are counted.
        EventBus.getDefault().register(this);
        try {
            Robolectric.buildActivity(WXPayEntryActivity.class, delivered).setup();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, events.size());
        // A user cancel becomes status 1, matching parseWxResult's mapping.
        assertEquals(1, events.get(0).status);
    }

    @Test
    public void parseWxResult_mapsWechatCodesToStatus() {
        assertEquals(0, (int) WxPayUtils.parseWxResult(pay(BaseResp.ErrCode.ERR_OK, null)).first);
        assertEquals(1, (int) WxPayUtils.parseWxResult(pay(BaseResp.ErrCode.ERR_USER_CANCEL, null)).first);
        assertEquals(2, (int) WxPayUtils.parseWxResult(pay(BaseResp.ErrCode.ERR_COMM, null)).first);
        // ERR_AUTH_DENIED falls into the other case, and errStr is passed through as the pair's
        // second value.
        Pair<Integer, String> other = WxPayUtils.parseWxResult(pay(BaseResp.ErrCode.ERR_AUTH_DENIED, "signature wrong"));
        assertEquals(3, (int) other.first);
        assertEquals("signature wrong", other.second);
        // A SendAuth response with ERR_OK still maps to 3, so status 0 needs a pay response.
        SendAuth.Resp notPay = new SendAuth.Resp();
        notPay.errCode = BaseResp.ErrCode.ERR_OK;
        assertEquals(3, (int) WxPayUtils.parseWxResult(notPay).first);
    }

    /**
     * Builds a PayResp with only the code and message set, for feeding parseWxResult.
     */
    private static PayResp pay(int errCode, String errStr) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.errStr = errStr;
        return resp;
    }
}
