/*
 * Contract that the main module exposes through the router. Other modules use it for VIP gift and
 * scene refreshes, server requests with Volley listeners, its dialogs, and whether the main
 * Activity is in the stack or on top.
 */
package com.syvetor.business.router.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;

import org.json.JSONObject;

import unnamed.GiftCallback;
import unnamed.NoNetworkCallback;
import unnamed.TaskResult;

/**
 * Main module: VIP gift and scene state, server posts, dialogs and the main screen's state.
 */
public interface IMainService extends IProvider {

    View createDebugItem(Context context);

    void fetchData(TaskResult taskResult);

    /**
     * The methods that take Volley listeners declare throws Exception, so callers must catch it as
     * well as handle errorListener.
     */
    void requestData(TaskResult taskResult, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void requestAlipayAuth(AlipayAuthBean alipayAuthBean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void requestWithListeners(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void refreshVipGift();

    void refreshVipGift(GiftCallback giftCallback);

    void refreshScene();

    void showNoNetworkDialog(Context context, NoNetworkCallback noNetworkCallback);

    void requestByUrl(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void requestById(int id);

    void requestPasswordDialog(Activity activity);

    boolean isMainActivityInStack();

    boolean isMainActivityTop();
}
