package com.syvetor.business.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextProvider;
import unnamed.BackgroundExecutor;

/**
 * @des: 路由启动类
 */
public class RouteNavigator {
    /**
     * 启动路由对应的页面
     */
    public static void navigate(String url, final Context context) {
        if (AppContextProvider.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + url);
        }
        if (TextUtils.isEmpty(url)) return;
        try {
            ARouter.getInstance().build(Uri.parse(url)).navigation(context, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {

                }

                @Override
                public void onLost(Postcard postcard) {
                    super.onLost(postcard);
                    reportLostRoute(postcard);
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();
            if (AppContextProvider.isDebug()) {
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(context,e.getMessage());
                    }
                });
                return;
            }
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(context, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            });
        }
    }

    /**
     * 带转场动画启动路由对应的页面
     */
    public static void navigateWithTransition(String url, final Activity context, int enterAnim,
                                              int exitAnim) {
        if (AppContextProvider.isDebug()) {
            Log.i(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), "" + url);
        }
        if (TextUtils.isEmpty(url)) return;
        try {
            ARouter.getInstance().build(Uri.parse(url))
                    .withTransition(enterAnim, exitAnim)
                    .navigation(context, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {

                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                            reportLostRoute(postcard);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            final Context appContext = context.getApplicationContext();
            if (AppContextProvider.isDebug()) {
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(appContext,e.getMessage());
                    }
                });
                return;
            }
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(appContext, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            });
        }
    }

    /*
    若没路由 上报埋点
     */
    private static void reportLostRoute(Postcard postcard) {
        final Uri uri = postcard.getUri();
        // debug 包不上传
        if (AppContextProvider.isDebug() || uri == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    uri.toString());
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{},
                    new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 跳转至固定的路由页面，并携带传入的两个参数
     */
    public static void navigateWithParams(String url,String conent1){
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{},
                        new byte[]{}),conent1)
                .withString(StringDecoder.decode(new byte[]{},
                        new byte[]{}),url)
                .navigation();
    }

    /**
     * 普通跳转 返回Fragment的方法
     */
    public static Fragment fragmentForRoute(String router) {
        return ((Fragment) ARouter.getInstance().build(router).navigation());
    }
}
