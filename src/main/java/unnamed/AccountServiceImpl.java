/*
 * Registered with ARouter as the account service, it delegates login, profile and user id calls to
 * the AccountManager singleton. It keeps only the application context and a token cache of its
 * own. init must run before getToken, getUserChannel or setActivityChannel, because they open the
 * settings store with appContext.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.vipgift.StringDecoder;

@Route(path = "/unnamed/AccountServiceImpl")
public class AccountServiceImpl implements IAccountService {

    private Context appContext;
    private String cachedToken;

    @Override
    public void init(Context context) {
        // Keeps the application context, not the one passed in, so an Activity context is not held
        // by this long-lived service.
        appContext = context.getApplicationContext();
    }

    @Override
    public String getToken() {
        if (TextUtils.isEmpty(cachedToken)) {
            // Empty counts as missing, so with no stored token every call reads the store again
            // and returns the "" default.
            cachedToken = PreferenceHelper.openSettings(appContext).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }
        return cachedToken;
    }

    @Override
    public void setToken(String s) {
        // saveAccount runs before the cache is updated, so its check through getToken still sees
        // the previous token and can detect a change.
        AccountManager.getInstance().saveAccount(s);
        // A null token is not written by saveAccount, but it still clears the cache here, and the
        // next getToken reads the store again.
        cachedToken = s;
    }

    @Override
    public void login(Context context, Listener listener) {
        AccountManager.getInstance().login(context, listener);
    }

    @Override
    public void alipayLogin(Context context, AlipayAuthCallback alipayAuthCallback) {
        AccountManager.getInstance().alipayLogin(context, alipayAuthCallback);
    }

    @Override
    public String getUserName() {
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        // Returns null both when no profile is loaded and when the profile has no name.
        if (userInfo != null && userInfo.userName != null) {
            return userInfo.userName;
        }
        return null;
    }

    @Override
    public String getUserId() {
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        return userInfo != null ? userInfo.userId : null;
    }

    @Override
    public String getUserChannel() {
        return PreferenceHelper.openSettings(appContext).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public void setActivityChannel(String activityChannel) {
        PreferenceHelper preferenceHelper = PreferenceHelper.openSettings(appContext);
        preferenceHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), activityChannel);
        preferenceHelper.commit2();
    }

    @Override
    public void refreshUserInfo() {
        // With a null callback the profile is still fetched and saved, but no one is told of
        // success or failure.
        requestUserInfo(null);
    }

    @Override
    public void requestUserInfo(UserInfoCallback callback) {
        AccountManager.getInstance().requestUserInfo(callback);
    }

    @Override
    public UserInfo getUserInfo() {
        return AccountManager.getInstance().getUserInfo();
    }
}
