// Stand-in for the maker's ad SDK (not served): holds the app's SDK settings and context, and watches the named main screen's use.
package com.polestar.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.polestar.core.base.AppContextHolder;

/**
 * Keeps the application, builder and debug flags in static fields. preInit stores them and, once
 * for each application, registers lifecycle callbacks that pass a running count of started screens
 * to a controller for the builder's main activity. setConfig runs preInit, then the device-id
 * init, and calls the builder's init callback only on its first run. Getters give empty strings, 0
 * or null when no builder is set.
 */
public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();
    private static Application application;
    private static AdConfigBuilder params;
    private static boolean debugEnabled;
    private static boolean initialized;
    private static Application watchedApp;
    private static String customChannel;
    private static final MdidInfo mdidInfo = new MdidInfo();

    public static AdConfig getInstance() { return INSTANCE; }

    public static void preInit(Application app, AdConfigBuilder builder) {
        application = app;
        params = builder;
        AppContextHolder.setContext(app);
        unnamed.DeviceInfo.initUserAgent(app);
        unnamed.ImageLoaderHelper.initImageLoader(app);
        Class<?> main = builder != null ? builder.getClassValue("mainActivity") : null;
        if (main != null && watchedApp != app) {
            watchedApp = app;
            watchUsage(app, new unnamed.AdShowController(main.getCanonicalName()));
        }
    }

    /** Hands the started, shown and stopped screens, with the count of started ones, to the main screen's usage. */
    private static void watchUsage(Application app, unnamed.AdShowController controller) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private int startedCount;

            @Override public void onActivityStarted(Activity activity) { controller.onActivityStart(activity, ++startedCount); }
            @Override public void onActivityResumed(Activity activity) { controller.onActivityShown(activity); }
            @Override public void onActivityStopped(Activity activity) { controller.onActivityStop(activity, --startedCount); }
            @Override public void onActivityCreated(Activity activity, Bundle state) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }

    public static void setConfig(Application app, AdConfigBuilder builder) {
        preInit(app, builder);
        boolean first = !initialized;
        initialized = true;
        unnamed.CdidManager.getInstance().init(app, getSettings());
        if (first && builder != null && builder.getInitCallback() != null) {
            builder.getInitCallback().onInit();
        }
    }

    public static void setDebugEnabled(Application app, boolean enabled) {
        if (application == null) application = app;
        debugEnabled = enabled;
        unnamed.AppLogger.setEnabled(enabled);
    }

    public static boolean isDebugEnabled() { return debugEnabled; }

    public static boolean isEnabled() { return initialized; }

    public static boolean isDebug() { return params != null && params.isDebugMode(); }

    public boolean isDebugMode() { return isDebug(); }

    public boolean isToastEnabled() { return isDebug(); }

    public boolean isRecordEnabled() { return isDebug(); }

    /** The stand-in keeps no user id: nothing reads it. */
    public static void setUserId(String id) {}

    public static Application getApplication() { return application; }

    public static Context getContext() { return application != null ? application : AppContextHolder.getContext(); }

    public static Context getAppContext() { return getContext(); }

    public static AdConfigBuilder getParams() { return params; }

    public static AdSettings getSettings() { return new AdSettings(params != null ? params.getAppKey() : "", null); }

    public static MdidInfo getMdidInfo() { return mdidInfo; }

    public static MdidInfo getDeviceIds() { return mdidInfo; }

    public static MdidInfo getIdentityProvider() { return mdidInfo; }

    public static void setCdid(String cdid) { mdidInfo.setCdid(cdid); }

    public static String getChannel() { return params != null ? params.getChannel() : ""; }

    public static String getChannelCode() { return getChannel(); }

    public static String getCustomChannel() { return customChannel; }

    public static int getConfigValue() { return params != null ? params.getVersionCode() : 0; }

    public static String getAppVersion() {
        Context context = getContext();
        if (context == null) return "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The device token the SDK reports the device under: the Android id. */
    public static String getDeviceToken(Context context) {
        if (context == null) return "";
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public String getAppSid() { return params != null ? params.getAppId() : ""; }

    public String getBaiduAppSid() { return getAppSid(); }

    public Class<?> getAdActivityClass() { return params != null ? params.getClassValue("adActivityClass") : null; }

    public Class<?> getRunInterceptorClass() { return params != null ? params.getClassValue("runInterceptorClass") : null; }
}
