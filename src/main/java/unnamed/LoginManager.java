package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sign-in: WeChat authorization through the WeChat SDK, Alipay authorization, and the automatic
 * sign-in once the ad SDK is ready (refreshes the saved account's user info).
 */
public class LoginManager {

    private static volatile LoginManager instance;

    private Listener pendingListener;

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    private LoginManager() {
    }

    /**
     * Sends a WeChat authorization request; the answer comes back through {@link #onResult(TaskResult)}.
     */
    public void login(Context context, Listener listener) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.appId, true);
        api.registerApp(AppConfig.appId);
        if (!api.isWXAppInstalled()) {
            if (listener != null) {
                listener.onMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        pendingListener = listener;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode(new byte[]{}, new byte[]{});
        req.state = String.valueOf(System.currentTimeMillis());
        api.sendReq(req);
        if (listener != null) {
            listener.onReady();
        }
    }

    /**
     * Automatic sign-in of the saved account: refreshes its user info from the server.
     */
    public void login(String source, Context context, Listener listener) {
        AccountManager.getInstance().requestUserInfo(null);
        if (listener != null) {
            listener.onReady();
        }
    }

    /**
     * Hands the WeChat authorization result to the listener of the pending login.
     */
    public void onResult(TaskResult result) {
        Listener listener = pendingListener;
        pendingListener = null;
        if (listener != null) {
            listener.onResult(result);
        }
    }

    /**
     * No Alipay SDK is built in, so an Alipay authorization fails at once.
     */
    public void alipayLogin(Context context, AlipayAuthCallback callback) {
        if (callback != null) {
            callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
