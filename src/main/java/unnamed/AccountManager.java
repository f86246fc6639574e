/*
 * Keeps the signed-in user's profile and token and forwards login requests to LoginManager,
 * through one lazily created instance. requestUserInfo posts through ApiRequest; when the response
 * holds a profile it runs saveUserInfo, refreshes ChannelAdManager, and only then reports to the
 * callback on the main thread. The profile lives both in the userInfo field and as JSON in the
 * settings store. getUserInfo serves the field first and falls back to the stored JSON, so a
 * profile saved earlier survives release() and a restart. saveAccount writes the token to the same
 * settings store.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.AnalyticsHelper;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * 账户管理类
 * 登录、用户信息等
 */
public class AccountManager {
    /**
     * volatile so that another thread taking the unlocked fast path in getInstance sees a fully
     * constructed object, not a half-initialised one.
     */
    private static volatile AccountManager instance;
    /**
     * Resolved once, when the instance is constructed; after release() the next instance resolves
     * it again from ServiceRouter.
     */
    private final IPushService pushService = ServiceRouter.getInstance().getPushService();

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only clears the static reference; callers still holding the old object keep using it, and
     * the next getInstance builds a new one whose userInfo starts empty.
     */
    public synchronized static void release() {
        if (instance != null) {
            instance = null;
        }
    }

    private AccountManager() {
    }

    /**
     * In-memory copy of the profile, null until saveUserInfo or getUserInfo fills it; nothing
     * synchronizes access to it.
     */
    private UserInfo userInfo;

    public void requestUserInfo(final UserInfoCallback callback) {
        try {
            ApiRequest.getInstance().postUserInfo(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    final UserInfo info = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserInfo.class);
                    if (info == null) {   // an answer without the user's info is no success
                        if (callback != null) {
                            ThreadHelper.runOnMainThread(() -> callback.onError(response.toString()));
                        }
                        return;
                    }
                    // Saving comes before the callback, so code in onSuccess that calls
                    // getUserInfo already gets the new profile.
                    saveUserInfo(info);
                    ChannelAdManager.getInstance().refresh();
                    if (callback != null) {
                        ThreadHelper.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(info);
                            }
                        });
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError error) {
                    if (callback != null) {
                        ThreadHelper.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // error.getMessage() can be null, so callers must accept a null
                                // message in onError.
                                callback.onError(error.getMessage());
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            // Errors while building the request are reported at once on the caller's thread,
            // unlike network results, which are always posted to the main thread.
            e.printStackTrace();
            if (callback != null) {
                callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void login(Context context, final Listener listener) {
        // Relays each of the three listener events unchanged; listener must be non-null, or the
        // first event throws a NullPointerException.
        LoginManager.getInstance().login(context, new Listener() {
            @Override
            public void onResult(TaskResult result) {
                listener.onResult(result);
            }

            @Override
            public void onMessage(String message) {
                listener.onMessage(message);
            }

            @Override
            public void onReady() {
                listener.onReady();
            }
        });
    }
    
    /**
     * 支付宝登录
     */
    public void alipayLogin(Context context, final AlipayAuthCallback callback) {
        // Same pass-through as login, for the three Alipay outcomes; callback must be non-null.
        LoginManager.getInstance().alipayLogin(context, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean alipayAuthBean) {
                callback.onSuccess(alipayAuthBean);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    private void resetState() {
        AnalyticsHelper.noop();
        com.polestar.core.adcore.core.j.a("");
    }

    /**
     * Reads the token from the store opened by openCache; any exception is only printed, so
     * onAccountLoaded may never run.
     */
    public void loadCachedAccount() {
        try {
            final String currentToken = PreferenceHelper.openCache(AppHelper.getApplication()).
                    getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            // A missing or empty token gets exactly one retry 2000 ms later on the main thread,
            // and whatever is read then, even null, goes to onAccountLoaded.
            if (TextUtils.isEmpty(currentToken)) {
                ThreadHelper.runOnMainThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final String currentToken = PreferenceHelper.openCache(AppHelper.getApplication()).
                                getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                        onAccountLoaded(currentToken);
                    }
                }, 2000L);
            } else {
                onAccountLoaded(currentToken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void saveAccount(String token) {
        // null leaves storage untouched, but an empty string is still written, which replaces the
        // stored token with "" without sending a tracking event.
        if (token == null) return;
        final String oldToken = ServiceRouter.getInstance().getAccountService().getToken();
        // Tracks only a real change: with an old token "a", saving "b" sends the event, while
        // saving "a" again sends nothing but still rewrites the value.
        if (!TextUtils.isEmpty(token) && !token.equals(oldToken)) {
            try {
                JSONObject properties = new JSONObject();
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PreferenceHelper preferenceHelper = PreferenceHelper.openSettings(AppHelper.getApplication());
        preferenceHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
        preferenceHelper.commit2();
    }

    public void onAccountLoaded(String token) {

    }

    /**
     * 获取用户信息
     */
    public UserInfo getUserInfo() {
        // Loads lazily: when no JSON is stored, parsing yields nothing, userInfo stays null and
        // the store is read again on the next call.
        PreferenceHelper preferenceHelper = PreferenceHelper.openSettings(AppHelper.getApplication());
        if (userInfo == null) {
            String tokenJson = preferenceHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            userInfo = JSON.parseObject(tokenJson, UserInfo.class);
        }
        return userInfo;
    }

    /**
     * userInfo must be non-null because userId is read at once; apply() queues the disk write, so
     * the in-memory copy is current before the file is.
     */
    private void saveUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        AnalyticsHelper.setProfileOnce(userInfo.userId);
        PreferenceHelper preferenceHelper = PreferenceHelper.openSettings(AppHelper.getApplication());
        String GoodJson = JSON.toJSON(userInfo).toString();
        preferenceHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), GoodJson);
        preferenceHelper.apply();

        // The push refresh runs on a background thread after the profile is stored, so it can read
        // the new user id.
        ThreadHelper.runInBackground(pushService::refreshPush);
    }
}
