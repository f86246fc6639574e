// Stand-in for the maker's SDK (not served): the SDK's user service (WeChat/Alipay binding, attribution).
package com.polestar.core.base.services;

import com.android.volley.Response;
import com.polestar.core.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

public interface IUserService {
    long getUserAttributionTime();
    WxUserLoginResult getWxUserInfo();
    boolean hasBindWxInfo();
    boolean hasBindAliInfo();
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);
    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);
}
