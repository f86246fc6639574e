// Stand-in for the maker's ad SDK (not served): the SDK's entry helpers in shrunk names: j() the app
// context, x() the top activity, b() the SDK params, i() the SDK page scheme, k() the start-from mark;
// the SDK's own pages, WeChat and Alipay logins are not here, so those calls answer as not done.
package com.polestar.core.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.polestar.core.base.beans.ali.IAliCallback;
import com.polestar.core.base.beans.wx.IWxCallback;
import com.polestar.core.base.beans.wx.WxLoginResult;

public class j {
    public static Context j() { return AdConfig.getContext(); }

    public static Activity x() { return ActivityUtils.getTopActivity(); }

    public static Params b() { return new Params(); }

    /** Opens the SDK's debug page: not in the stand-in. */
    public static void b(Activity activity) {}

    public static void g(Activity activity) {}

    public static String i() { return "polestar://"; }

    /** The stand-in keeps no start-from mark: nothing reads it. */
    public static void k(String from) {}

    /** Opens an SDK page by its JSON description: not in the stand-in. */
    public static void a(Context context, String json) {}

    public static void a(String userId) { AdConfig.setUserId(userId); }

    public static void a(Context context, IWxCallback callback) {
        if (callback != null) callback.onWxLoginAuthorizeResult(new WxLoginResult(-1));
    }

    public static void a(Activity activity, IAliCallback callback) {
        if (callback != null) callback.onLoginFailure("");
    }

    public static class Params {
        /** The app's ad activity class (may be null). */
        public Class<?> aX() { return AdConfig.getInstance().getAdActivityClass(); }

        /** Whether the SDK runs in debug mode. */
        public boolean O() { return AdConfig.isDebug(); }
    }
}
