// Stand-in for the maker's SDK (not served): finds the SDK's services by interface. Each has a plain
// local implementation (no server): no user bound; the SDK's ad show and click counters are not kept (they answer 0).
package com.polestar.core.base.services;

import android.app.Application;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.base.beans.wx.WxUserLoginResult;
import com.polestar.core.base.common.ad.SceneAdPath;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceManager {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        SERVICES.put(IUserService.class, new IUserService() {
            public long getUserAttributionTime() { return com.polestar.core.deviceActivate.ActivateManager.getInstance().getAttributionTime(); }
            public WxUserLoginResult getWxUserInfo() { return null; }
            public boolean hasBindWxInfo() { return false; }
            public boolean hasBindAliInfo() { return false; }
            public void loginByAdHead(Response.Listener<WxUserLoginResult> l, Response.ErrorListener e) {
                if (e != null) e.onErrorResponse(new VolleyError("no user service"));
            }
            public void updateUserCdid(String cdid, Response.Listener<JSONObject> l, Response.ErrorListener e) {
                if (l != null) l.onResponse(new JSONObject());
            }
        });
        SERVICES.put(IModuleSceneAdService.class, new IModuleSceneAdService() {
            public Application getApplication() { return AdConfig.getApplication(); }
            public boolean isDisableAndroidId() { return false; }
            public String getPrdId() { return AdConfig.getParams() != null ? AdConfig.getParams().getProductId() : ""; }
            public boolean isDebug() { return AdConfig.isDebug(); }
            public boolean isOnlyPreInit() { return !AdConfig.isEnabled(); }
            public List<String> getFilterUploadEventList() { return new ArrayList<>(); }
        });
        SERVICES.put(ISdkConfigService.class, new ISdkConfigService() {
            public int getAdShowTimes(Context context) { return 0; }
            public int getAdClickTimes(Context context) { return 0; }
        });
        SERVICES.put(ISupportService.class, new ISupportService() {
            public void LaunchGeneralDialog(Context context, int style, String title, SceneAdPath path) {}
            public void launchWithdrawActivity(Context context) {}
        });
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> type) { return (T) SERVICES.get(type); }

    public static synchronized <T> void register(Class<T> type, T service) { SERVICES.put(type, service); }
}
