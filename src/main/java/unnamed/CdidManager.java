/*
 * Starts the shuzilm SDK with the app key and asks it for a query ID, which serves as the device's
 * CDID. init first restores any saved ID into AdConfig. It then begins an asynchronous fetch. The
 * fetch's callback checks the ID, retries once on a bad value and reports the outcome to the
 * settings callback. A changed ID goes into AdConfig and is uploaded through IUserService when
 * getWxUserInfo returns non-null. Otherwise the ID waits in pendingCdid until flushPendingCdid
 * runs. The ID is written back to the preference store only after the upload succeeds.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.adcore.core.AdSettings;
import com.polestar.core.base.services.IUserService;
import com.polestar.core.base.services.ServiceManager;
import com.polestar.core.base.utils.toast.ToastUtil;

import org.json.JSONObject;

/**
 * CDID管理器
 * 负责shuzilm设备标识的获取和上报
 */
public class CdidManager {
    /**
     * volatile lets the double-checked locking in getInstance avoid handing out a partly built
     * instance.
     */
    private static volatile CdidManager instance;

    /**
     * Set only after init passes the app key check, so fetchQueryId and onCdidUpdated depend on a
     * successful init.
     */
    private Context context;

    /**
     * Holds a changed ID that arrived while no user info was available. A later arrival overwrites
     * it, and flushPendingCdid clears it.
     */
    private String pendingCdid; // 待上报的CDID
    /**
     * Counts invalid results for the singleton's whole lifetime and is never reset, so only the
     * first bad result triggers a retry.
     */
    private int retryCount = 0;

    public static CdidManager getInstance() {
        if (instance == null) {
            synchronized (CdidManager.class) {
                if (instance == null) {
                    instance = new CdidManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化CDID管理器
     */
    public void init(Application application, AdSettings settings) {
        String appId = settings.getAppKey();
        // A missing app key reports failure at once with a null ID and leaves context unset.
        if (TextUtils.isEmpty(appId)) {
            ResultCallback callback = settings.getCallback();
            if (callback != null) {
                callback.onResult(false, null);
            }
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        context = application;
        // 加载已保存的CDID
        String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
        PreferenceStore adStore = new PreferenceStore(application, storeName);
        String savedCdid = adStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Restoring the saved ID before the fetch lets handleCdid recognise an unchanged result
        // and skip the upload.
        if (!TextUtils.isEmpty(savedCdid)) {
            AdConfig.setCdid(savedCdid);
        }
        // 初始化shuzilm
        Main.init(application, appId);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 获取CDID
        fetchQueryId();
    }

    /**
     * 从shuzilm获取CDID
     */
    private void fetchQueryId() {
        Main.getQueryID(context, AdConfig.getChannel(), null, 1, this::onQueryIdResult);
    }

    /**
     * CDID获取回调
     */
    private void onQueryIdResult(String cdid) {
        // An ID is valid only if its trimmed form contains a character other than '0'. For
        // example, "000" and "  " are invalid, while "0a0" is valid.
        boolean valid = false;
        if (!TextUtils.isEmpty(cdid)) {
            for (char c : cdid.trim().toCharArray()) {
                if (c != '0') {
                    valid = true;
                    break;
                }
            }
        }
        AppLogger.logInfo(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + cdid
        );
        if (!valid) {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
            if (AdConfig.isDebug() && DeviceInfo.isNetworkConnected(context)) {
                ToastUtil.show(context, errorMsg, true);
            }
            // 重试一次
            retryCount++;
            // On the first invalid result, the count becomes 1, a new fetch starts and the
            // callback is skipped. On a second invalid result, the count becomes 2 and false is
            // reported.
            if (retryCount <= 1) {
                fetchQueryId();
                return;
            }
        } else {
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 处理CDID
            handleCdid(cdid);
        }
        // 通知回调
        ResultCallback callback = AdConfig.getSettings().getCallback();
        if (callback != null) {
            // Reports whatever ID AdConfig holds, which after a failure may be the one restored
            // from storage, or null.
            callback.onResult(valid, AdConfig.getDeviceIds().getCdid());
        }
    }

    /**
     * 处理获取到的CDID
     */
    private void handleCdid(String cdid) {
        String saved = AdConfig.getDeviceIds().getCdid();
        // An ID equal to the one already in AdConfig skips both the update and the upload.
        if (!cdid.equals(saved)) {
            AdConfig.setCdid(cdid);
            // 检查用户是否已登录
            IUserService userService = ServiceManager.getService(IUserService.class);
            if (userService.getWxUserInfo() != null) {
                updateCdid(cdid);
            } else {
                pendingCdid = cdid;
                AppLogger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLogger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过用户服务上报CDID
     */
    private void updateCdid(String cdid) {
        IUserService userService = ServiceManager.getService(IUserService.class);
        userService.updateUserCdid(cdid,
                jsonObject -> onCdidUpdated(cdid, jsonObject),
                CdidManager::onUpdateError
        );
    }

    private void onCdidUpdated(String cdid, JSONObject jsonObject) {
        // Because the ID is saved only here, a failed upload leaves the stored ID unchanged, and
        // the next init restores the older value.
        PreferenceStore adStore = new PreferenceStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        adStore.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), cdid);
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void onUpdateError(VolleyError volleyError) {
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.networkResponse);
    }

    /**
     * 上报待上报的CDID
     */
    public void flushPendingCdid() {
        // pendingCdid is cleared as soon as the upload starts, so a failed upload is not retried
        // from here.
        if (!TextUtils.isEmpty(pendingCdid)) {
            updateCdid(pendingCdid);
            pendingCdid = null;
        }
    }
}
