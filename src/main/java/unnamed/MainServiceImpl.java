/*
 * Implements the main-module service that other modules reach through ARouter, mostly by
 * forwarding requests to VipApi and turning responses into stored preferences. The gift refresh
 * may first load user info through the account service, then posts device info, parses the gift
 * payload with fastjson and writes its fields to the settings preferences and AppSettings before
 * telling the optional callback through BackgroundExecutor. The scene refresh posts common params
 * and stores the returned flags, expiry and invited user id, and also updates the
 * NatureChannelChecker cache. The remaining methods show dialogs, build the debug item and panel,
 * and check where MainActivity sits in the activity stack.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.main.debug.BasicDebugPanel;
import com.syvetor.main.debug.DebugItem;
import com.syvetor.main.dialog.NoNetworkDialog;
import com.syvetor.main.dialog.PasswordDialog;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

import org.json.JSONObject;

/**
 * ARouter registers the class under this path, and callers look it up there to get an IMainService
 * instance.
 */
@Route(path = "/unnamed/MainServiceImpl")
public class MainServiceImpl implements IMainService {

    /**
     * Nothing is set up here, and none of the other methods rely on init having run.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public View createDebugItem(Context context) {
        // A new DebugItem view is built on every call, so each caller gets its own instance.
        return new DebugItem(context);
    }

    @Override
    public void fetchData(TaskResult taskResult) {
        // The response is ignored and errors only reach the log; exceptions thrown while building
        // the request are caught here instead of reaching the caller.
        try {
            VipApi.getInstance().postWithUserId(taskResult, response -> {}, error -> logVolleyError(error));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void logVolleyError(VolleyError error) {
        LogUtils.error(error.toString());
    }

    @Override
    public void requestData(TaskResult taskResult, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // Unlike fetchData, any exception from VipApi propagates to the caller, and both listeners
        // come from the caller.
        VipApi.getInstance().postWithOrder(taskResult, listener, errorListener);
    }

    @Override
    public void requestAlipayAuth(AlipayAuthBean alipayAuthBean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        VipApi.getInstance().postAlipayAuth(alipayAuthBean, listener, errorListener);
    }

    @Override
    public void requestWithListeners(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        VipApi.getInstance().postDefault(listener, errorListener);
    }

    @Override
    public void refreshVipGift() {
        // Passing null means no one is notified; every notification path below checks the callback
        // for null before using it.
        refreshVipGift((GiftCallback) null);
    }

    @Override
    public void refreshVipGift(GiftCallback giftCallback) {
        // Without a token, or when the stored date has expired, load the user info first
        if (TextUtils.isEmpty(ServiceRouter.getInstance().getAccountService().getToken()) || AppSettings.getInstance().isDateExpired()) {
            // The gift request waits for user info to load; if loading fails the gift request is
            // never sent and only the callback hears the message.
            ServiceRouter.getInstance().getAccountService().requestUserInfo(new UserInfoCallback() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    requestGiftCallback(giftCallback);
                }

                @Override
                public void onError(String message) {
                    if (giftCallback != null) {
                        BackgroundExecutor.execute(() -> notifyError(giftCallback, message));
                    }
                }

                private static void notifyError(GiftCallback giftCallback, String message) {
                    giftCallback.onError(message);
                }
            });
        } else {
            // With a token present and an unexpired date, the gift request goes out at once.
            requestGiftCallback(giftCallback);
        }
    }

    @Override
    public void refreshScene() {
        fetchSceneAd();
    }

    private void requestGiftCallback(GiftCallback giftCallback) {
        try {
            // Both lambdas capture the possibly null callback; success goes to handleGiftResponse,
            // failures to notifyGiftError.
            VipApi.getInstance().postWithDeviceInfo(response -> handleGiftResponse(giftCallback, response), error -> notifyGiftError(giftCallback, error));
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building the request still reaches the callback, but with a fixed
            // decoded message rather than a Volley message.
            if (giftCallback != null) {
                BackgroundExecutor.execute(() -> notifyGiftFailure(giftCallback));
            }
        }
    }

    private static void handleGiftResponse(GiftCallback callback, JSONObject response) {
        GiftInfo giftInfo;
        String value = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        giftInfo = JSON.parseObject(value, GiftInfo.class);
        // Only the token is checked; the other fields are written exactly as parsed.
        if (giftInfo != null && giftInfo.token != null) {
            PreferenceHelper preferenceHelper = PreferenceHelper.openSettings(AppHelper.getApplication());
            preferenceHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), giftInfo.token);
            preferenceHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), giftInfo.userId);
            preferenceHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), giftInfo.expireTime);
            preferenceHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), giftInfo.level);
            preferenceHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), giftInfo.extra);
            // The five strings go through one PreferenceHelper and are committed by commit2 before
            // AppSettings is updated and the callback is told.
            preferenceHelper.commit2();
            AppSettings.getInstance().setCachedValue(giftInfo.cacheValue);
            AppSettings.getInstance().savePrefString(giftInfo.flag);
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + giftInfo.cacheValue);
            if (callback != null) {
                BackgroundExecutor.execute(() -> notifyGiftSuccess(callback, giftInfo));
            }
        } else if (callback != null) {
            // A missing payload or missing token is reported through onError, so the callback
            // never gets onSuccess without a token.
            BackgroundExecutor.execute(() -> notifyGiftEmpty(callback));
        }
    }

    private static void notifyGiftEmpty(GiftCallback callback) {
        callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void notifyGiftSuccess(GiftCallback giftCallback, GiftInfo giftInfo1) {
        giftCallback.onSuccess(giftInfo1);
    }

    private static void notifyGiftError(GiftCallback giftCallback, VolleyError error) {
        if (giftCallback != null) {
            // The callback receives only the error's message text, not the VolleyError itself.
            BackgroundExecutor.execute(() -> deliverErrorMessage(giftCallback, error));
        }
    }

    private static void deliverErrorMessage(GiftCallback giftCallback, VolleyError error) {
        giftCallback.onError(error.getMessage());
    }

    private static void notifyGiftFailure(GiftCallback giftCallback) {
        giftCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void fetchSceneAd() {
        try {
            // A successful response is stored by saveUserState; a Volley error is only logged, so
            // the cached nature flag keeps its previous value in that case.
            VipApi.getInstance().postWithCommonParams((response) -> saveUserState(response), (error) -> logSceneAdError(error));
        } catch (Exception e) {
            e.printStackTrace();
            // If the request cannot even be built, the nature cache is reset to false.
            NatureChannelChecker.setCachedNature(false);
        }
    }

    private static void saveUserState(JSONObject response) {
        Boolean r = null;
        // result is null when the key is missing or does not hold a JSON object; then every value
        // keeps its initial null or empty default.
        JSONObject result = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Boolean isSigned = null;
        Long expireTime = null;
        String invitedUserId = "";
        if (result != null) {
            // org.json's optBoolean and optLong return false and 0 for absent keys, so once result
            // exists r and isSigned are never null and expireTime is 0 rather than null.
            r = result.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            isSigned = result.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            expireTime = result.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
            invitedUserId = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        PreferenceHelper preferenceHelper = PreferenceHelper.openSettings(AppHelper.getApplication());
        // r is null only when result was null, and then the nature cache is forced to false
        // without writing the preference.
        if (r != null) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + r);
            NatureChannelChecker.setCachedNature(r);
            preferenceHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), r);
        } else {
            NatureChannelChecker.setCachedNature(false);
        }
        if (isSigned != null) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isSigned);
            preferenceHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isSigned);
        }
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + expireTime);
        // A zero or missing expiry stores a fixed decoded string; otherwise the number is stored
        // as text, so 86400000 becomes "86400000".
        if (expireTime == null || expireTime == 0) {
            preferenceHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            preferenceHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.toString(expireTime));
        }
        // All invite bookkeeping is skipped when the invited user id is empty.
        if (!TextUtils.isEmpty(invitedUserId)) {
            String dateText = preferenceHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            // The date, type and counter are written only while no date is stored yet; later
            // responses keep them and only refresh the invited id.
            if (TextUtils.isEmpty(dateText)) {
                String date ;
                int type;
                // With a stored flag the record is backdated one day and typed 2, so a Tuesday
                // response stores Monday's date; otherwise today's date goes in with type 1.
                if (AppSettings.getInstance().hasFlagStored()) {
                    type = 2;
                    date = DateUtils.toDateString(DateUtils.addDays(new Date(), -1));
                } else {
                    type = 1;
                    date = DateUtils.toDateString(new Date());
                }
                preferenceHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), date);
                preferenceHelper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
                // The third value always starts at 0 when the date is first recorded.
                preferenceHelper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + date + StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            preferenceHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), invitedUserId);
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + invitedUserId);
        }
        // One commit covers every preference written above, whichever branches ran.
        preferenceHelper.commit2();
    }

    private static void logSceneAdError(VolleyError error) {
        // The error object itself is not logged, only a fixed decoded tag and message.
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void showNoNetworkDialog(Context context, NoNetworkCallback noNetworkCallback) {
        NoNetworkDialog.showNoNetworkDialog(context, noNetworkCallback);
    }

    @Override
    public void requestByUrl(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // Exceptions from VipApi propagate to the caller, as in the other request methods that
        // declare throws Exception.
        VipApi.getInstance().postWithKey(url, listener, errorListener);
    }

    @Override
    public void requestById(int id) {
        try {
            // The response is discarded through ignoreResponse and errors are logged by logError,
            // which does the same as logVolleyError.
            VipApi.getInstance().postWithIntId(id, (response) -> ignoreResponse(response), (error) -> logError(error));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void ignoreResponse(JSONObject response) {

    }

    private static void logError(VolleyError error) {
        LogUtils.error(error.toString());
    }

    @Override
    public void requestPasswordDialog(Activity activity) {
        // The dialog is shown from a BackgroundExecutor task; PasswordDialog's callback then opens
        // the basic debug panel for the same activity.
        BackgroundExecutor.execute(() -> showPasswordDialog(activity));
    }

    private static void showPasswordDialog(Activity activity) {
        new PasswordDialog(activity,
                () -> enterDebugMode(activity)).show();
    }

    private static void enterDebugMode(Activity activity) {
        BasicDebugPanel.showBasicDebugPanel(activity);
    }

    @Override
    public boolean isMainActivityInStack() {
        // ActivityUtils searches the whole tracked stack for a MainActivity instance, not just the
        // top entry.
        return ActivityUtils.isActivityExistsInStack(MainActivity.class);
    }

    @Override
    public boolean isMainActivityTop() {
        Activity top = ActivityUtils.getTopActivity();
        // When no activity is tracked at all, MainActivity counts as not on top.
        if (top == null) {
            return false;
        }

        // The exact class is compared, so a subclass of MainActivity on top yields false.
        return MainActivity.class.equals(top.getClass());
    }
}
