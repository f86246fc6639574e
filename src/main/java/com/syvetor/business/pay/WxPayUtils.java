/*
 * Starts a payment through the WeChat SDK, turns the SDK's response into an (int status, message)
 * pair and posts pay outcomes on the default EventBus. startWxPay stores the caller's callback in
 * the WxPayManager singleton first, so both immediate failure branches can reach it through
 * getCallback(). Those branches report status 3 and then clear the callback. The status codes used
 * here are 0 for success, 1 for user cancel, 2 for ERR_COMM (also the starting default) and 3 for
 * every other failure.
 */
package com.syvetor.business.pay;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.pay.wxpay.WxPayCallback;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付工具
 */
public class WxPayUtils {
    public static void startWxPay(Activity activity, AppWXPayBean wxPayBean, WxPayCallback wxPayCallback) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, wxPayBean.appId, false);
        // This must run before the checks below, because both failure branches read the callback
        // back. A null wxPayCallback would make those getCallback().onResult calls throw
        // NullPointerException.
        WxPayManager.getInstance().setCallback(wxPayCallback);
        // 微信客户端需支持支付接口
        if (wxApi.getWXAppSupportAPI() >= 570425345) {
            PayReq req = new PayReq();
            req.appId = wxPayBean.appId;
            req.partnerId = wxPayBean.partnerId;
            req.prepayId = wxPayBean.prepayId;
            req.packageValue = wxPayBean.packageStr;
            req.nonceStr = wxPayBean.nonceStr;
            req.timeStamp = wxPayBean.timestamp;
            req.sign = wxPayBean.sign;
            // When sendReq returns false the request was not dispatched, so the failure is
            // reported at once and the manager stops holding the callback.
            if (!wxApi.sendReq(req)) {
                WxPayManager.getInstance().getCallback().onResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                WxPayManager.getInstance().setCallback(null);
            }
        } else {
            WxPayManager.getInstance().getCallback().onResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
            WxPayManager.getInstance().setCallback(null);
            ToastUtils.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps errCodes to statuses: ERR_USER_CANCEL gives 1, ERR_COMM keeps 2, ERR_OK gives 0, and
     * any other code gives 3. For that last case errStr becomes the message if it is non-empty,
     * else a default; an errCode outside the three with errStr "denied" yields (3, "denied"). A
     * response whose type is not 5 yields 3 with the initial message.
     */
    public static Pair<Integer, String> parseWxResult(BaseResp resp) {
        int resultStatus = 2;
        String resultInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (resp.getType() == 5) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    resultStatus = 1;
                    resultInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                // The status is left at its initial value of 2; only the message changes.
                case BaseResp.ErrCode.ERR_COMM:
                    resultInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    resultStatus = 0;
                    resultInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    resultStatus = 3;
                    resultInfo = resp.errStr == null || "".equals(resp.errStr) ?
                            StringDecoder.decode(new byte[]{}, new byte[]{}) : resp.errStr;
                    break;
            }
        } else {
            resultStatus = 3;
        }
        return Pair.create(resultStatus, resultInfo);
    }

    /**
     * Each call posts a fresh PayEvent to the default EventBus, which delivers it to every
     * subscriber registered for that type.
     */
    public static void postPayEvent(int state, String msg) {
        PayEvent event = new PayEvent();
        event.status = state;
        event.message = msg;
        EventBus.getDefault().post(event);
    }
}
