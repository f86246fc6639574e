// Stand-in for the maker's SDK (not served): device activation. There is no activation server here,
// so an activation succeeds (code 200) as a natural install on the configured channel.
package com.polestar.core.deviceActivate;

import android.os.Handler;
import android.os.Looper;

import com.polestar.core.adcore.core.AdConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActivateManager {
    private static final ActivateManager INSTANCE = new ActivateManager();
    private DeviceActivateBean bean;
    private final Map<Integer, String> activateValues = new LinkedHashMap<>();

    public static ActivateManager getInstance() { return INSTANCE; }

    public void deviceActivate(int type, ActivateCallback callback) {
        DeviceActivateBean result = new DeviceActivateBean();
        result.code = 200;
        result.msg = "";
        result.isNatureChannel = true;
        result.activityChannel = AdConfig.getChannel();
        result.winningIdea = "";
        result.attributionCount = 0;
        synchronized (this) {
            bean = result;
        }
        DeviceActivateManager.getInstance().setActivated(true);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
        }
    }

    /** Records an activation event of the given type (e.g. an ad's ecpm) with its value. */
    public synchronized void activate(int type, String value) {
        activateValues.put(type, value);
    }

    public synchronized String getActivateValue(int type) { return activateValues.get(type); }

    public synchronized DeviceActivateBean getDeviceActivateBean() { return bean; }

    public synchronized boolean isNature() { return bean == null || bean.isNatureChannel; }
}
