/*
 * A lazily created singleton that resolves ARouter providers by their interface. It keeps each
 * result in a map keyed by the interface's class name, so later calls to a getter return the same
 * object. Every typed getter goes through findProvider. getPushService also swaps in a log-only
 * implementation when no push provider resolves. The router holds an AppBridge reference as well,
 * which outside code sets and reads.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.AppBridge;
import com.syvetor.business.router.app.IAppService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class ServiceRouter {
    
    /**
     * volatile makes sure a thread that sees a non-null instance in the unlocked check also sees
     * it fully constructed. The second check inside the lock stops two threads from each creating
     * an instance.
     */
    private static volatile ServiceRouter instance;

    /**
     * Keyed by Class.getName(), so there is one entry per service interface.
     */
    private HashMap<String, IProvider> providers = new HashMap<>();

    public static ServiceRouter getInstance() {
        if (instance == null) {
            synchronized (ServiceRouter.class) {
                if (instance == null) {
                    instance = new ServiceRouter();
                }
            }
        }
        return instance;
    }


    public IAccountService getAccountService() {
        return findProvider(IAccountService.class);
    }

    public IAppService getAppService() {
        return findProvider(IAppService.class);
    }

    /**
     * Falls back to an implementation that only logs when no push module is registered.
     */
    public IPushService getPushService() {
        IPushService iPushService = findProvider(IPushService.class);
        if (iPushService == null) {
            // A new anonymous object is built on every call and is never cached, so callers can't
            // rely on its identity. Its getToken returns an empty string rather than null.
            return new IPushService() {
                @Override
                public void attachApplication(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void initApplication(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void attachActivity(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void detachActivity(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void enablePush() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void disablePush() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void refreshPush() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public String getToken() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return "";
                }

                @Override
                public void showNotification(Context context, int i, PendingIntent pendingIntent, String channelId, String s2, String s3, String s4, int i2, String s5, String s6) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void setAlias(String s) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void init(Context context) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void dispatch(String body) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
        }
        return iPushService;
    }

    public IMainService getMainService() {
        return findProvider(IMainService.class);
    }

    public ICocosService getCocosService() {
        return findProvider(ICocosService.class);
    }


    /**
     * Exposed both as a public field and through the getter and setter. Nothing in this class
     * assigns it, so it stays null until setAppServiceRef is called or the field is assigned
     * directly.
     */
    public AppBridge appServiceRef;




    /**
     * Resolves a provider by its interface, caching it after the first lookup.
     */
    public <T extends IProvider> T findProvider(Class<T> service)
    {
        if (service == null) {
            return null;
        }
        String group = service.getName();
        T component = null;
        // The cache hit is decided by containsKey, not by a null check. If ARouter returns null on
        // the first lookup, that null is stored and returned on every later call without asking
        // ARouter again.
        if (providers.containsKey(group)) {
            component = (T) providers.get(group);
        }
        else {
            // If navigation throws, the stack trace is printed, nothing is stored and null is
            // returned; the next call tries the lookup again.
            try {
                component = ARouter.getInstance().navigation(service);
                providers.put(group, component);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return component;
    }

    public AppBridge getAppServiceRef() {
        return appServiceRef;
    }

    public void setAppServiceRef(AppBridge appServiceRef) {
        this.appServiceRef = appServiceRef;
    }
}
