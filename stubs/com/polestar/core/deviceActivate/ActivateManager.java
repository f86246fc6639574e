// Stand-in for the maker's SDK (not served): device activation. There is no activation server here,
// so an activation succeeds (code 200) as a natural install on the configured channel while the device
// is online, and fails (code -1) when it has no network, as the SDK's request would.
package com.polestar.core.deviceActivate;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.polestar.core.adcore.core.AdConfig;

public class ActivateManager {
    private static final ActivateManager INSTANCE = new ActivateManager();
    private DeviceActivateBean bean;
    private long attributionTime;

    public static ActivateManager getInstance() { return INSTANCE; }

    public void deviceActivate(int type, ActivateCallback callback) {
        DeviceActivateBean result = new DeviceActivateBean();
        ConnectivityManager cm = AdConfig.getContext().getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        result.code = network != null && network.isConnected() ? 200 : -1;
        result.isNatureChannel = true;
        result.activityChannel = AdConfig.getChannel();
        result.winningIdea = "";
        result.attributionCount = 0;
        synchronized (this) {
            bean = result;
            if (result.code == 200 && attributionTime == 0) attributionTime = System.currentTimeMillis();
        }
        DeviceActivateManager.getInstance().setActivated(result.code == 200);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
        }
    }

    /** Records an activation event of the given type (e.g. an ad's ecpm) with its value in the log. */
    public synchronized void activate(int type, String value) {
        Log.i("ActivateManager", "activate type=" + type + " value=" + value);
    }

    /** When this device was attributed (its first activation that succeeded); 0 before. */
    public synchronized long getAttributionTime() { return attributionTime; }

    public synchronized DeviceActivateBean getDeviceActivateBean() { return bean; }

    public synchronized boolean isNature() { return bean == null || bean.isNatureChannel; }
}
