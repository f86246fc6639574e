// Stand-in for the maker's SDK (not served): answers of the WeChat login.
package com.polestar.core.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWxCallback {
    default void onWxLoginAuthorizeResult(WxLoginResult result) {}
    default void loginCallback(WxUserLoginResult result) {}
    default void onResp(BaseResp resp) {}
}
