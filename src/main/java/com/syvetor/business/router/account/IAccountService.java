/*
 * Contract that the account module exposes through the router as an IProvider, used by callers for
 * the token, WeChat and Alipay login, the user and activity channels, and the signed-in user's
 * info.
 */
package com.syvetor.business.router.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

import unnamed.Listener;
import unnamed.UserInfo;
import unnamed.UserInfoCallback;

/**
 * Account module: token, WeChat/Alipay login and the signed-in user's info.
 */
public interface IAccountService extends IProvider {

    String getToken();

    void setToken(String token);

    void login(Context context, Listener listener);

    void alipayLogin(Context context, AlipayAuthCallback callback);

    String getUserName();

    String getUserId();

    String getUserChannel();

    void setActivityChannel(String activityChannel);

    void refreshUserInfo();

    void requestUserInfo(UserInfoCallback callback);

    UserInfo getUserInfo();
}
