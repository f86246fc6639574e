/*
 * Drives application start-up. initStatistics first runs the parent analytics pre-init, then sets
 * up crash reporting, the network receiver, routing, the main and push services, sensors
 * analytics, an update notification channel and background preference loading, and pre-initialises
 * the ad SDK. The full tracking path, initUmengAndCrash, runs at once when AppSettings allows it,
 * or later through enableTracking; trackingStarted keeps it to one run per instance. Ad SDK
 * settings are built once and cached in a static field that both pre-init and full init use. A
 * WebView cache interceptor is registered last.
 */
package com.syvetor.vipgift.application;

import android.app.Application;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.business.crashreport.CrashReportConfig;
import com.syvetor.business.download.update.UpdateNotificationFactory;
import com.syvetor.business.net.NetWorkChangeBroadcastReceiver;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.net.webviewcache.MyWebViewCacheInterceptor;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.scenead.ADSdkPageLaunchChecker;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.ChannelUtils;
import com.syvetor.business.utils.AnalyticsHelper;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.vipgift.AppConstants;
import com.syvetor.vipgift.R;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.adcore.core.AdConfigBuilder;
import com.polestar.core.deviceActivate.DeviceActivateManager;
import com.syvetor.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.CacheType;

import unnamed.AppConfig;
import unnamed.BackgroundExecutor;
import unnamed.ChannelHelper;
import unnamed.LoginManager;
import unnamed.NotificationHelper;
import unnamed.ServiceRouter;
import unnamed.AppContextProvider;

import java.io.File;

public class AppInit extends UmengAppInit {

    private final boolean forceDebugOff = false;

    /**
     * Lazily built by buildAdConfig, so AdConfig.preInit and AdConfig.setConfig receive the same
     * builder. It is static, so every AppInit instance shares it.
     */
    private static AdConfigBuilder adConfig;

    /**
     * Set to true before initUmengAndCrash is called from either initStatistics or enableTracking,
     * so a second call to enableTracking does nothing.
     */
    private boolean trackingStarted = false;

    public AppInit(Application application) {
        super(application);
    }

    @Override
    public void initStatistics() {
        new CrashReportConfig().init(application);
        application.registerReceiver(new NetWorkChangeBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // The parent sets the debug flag in AppContextProvider. initAdSdk, buildAdConfig and
        // initWebViewCache read that flag later, so this call must come before them.
        super.initStatistics();
        // Initialised before the ServiceRouter service lookups that follow.
        initRouter();
        ServiceRouter.getInstance().getMainService().init(application);
        ScreenUtils2.init(application);
        AnalyticsHelper.initSensors(application);
        ServiceRouter.getInstance().getPushService().init(application);
        NotificationHelper.getInstance(application).createOrUpdateChannel(UpdateNotificationFactory.createKey(),
                true, true);
        // Runs on a background executor, so preferences may still be loading when the calls below
        // execute.
        BackgroundExecutor.execute(() -> PreferenceHelper.initAll());
        // Must come before shouldShowPromo is read two steps below.
        AppSettings.getInstance().initFirstLaunch();
        //广告SDK 统计
        initAdSdk();
        // When this is false, full tracking stays off until enableTracking is called.
        if (AppSettings.getInstance().shouldShowPromo()) {
            trackingStarted = true;
            initUmengAndCrash();
        }
        initWebViewCache();
    }

    private void initWebViewCache() {
        MyWebViewCacheInterceptor.Builder builder = new MyWebViewCacheInterceptor.Builder(application);
        // Both cache files live under the app cache directory. The maximum size is 1024 * 1024 *
        // 100 = 104,857,600 bytes (100 MB), and CacheType.FORCE is used.
        builder.setCacheFile(new File(application.getCacheDir(), StringDecoder.decode(new byte[]{},
                new byte[]{})))
                .setWebCacheFile(new File(application.getCacheDir(), StringDecoder.decode(new byte[]{},
                        new byte[]{})))
                .setMaxSize((1024 * 1024 * 100))
                .setMinSize(20L)
                .setCount(20L)
                .setCacheType(CacheType.FORCE);
        ren.yale.android.cachewebviewlib.config.CacheExtensionConfig cacheConfig = new ren.yale.android.cachewebviewlib.config.CacheExtensionConfig();
        cacheConfig.addExtension(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cacheConfig.addExtension(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setCacheConfig(cacheConfig);
        // Cache debug output follows the flag set in UmengAppInit.initStatistics.
        builder.setDebug(AppContextProvider.isDebug());

        WebViewCacheManager.getInstance().setInterceptor(builder);
    }

    /**
     * 初始化社交分享
     */
    public static void initShareSdk() {
        // The first get call creates the share API instance before a config is attached to it two
        // lines below.
        UMShareAPI.get(AppHelper.getApplication());
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(AppHelper.getApplication()).setShareConfig(config);
        // The WeChat credentials reuse AppConfig.appId, which buildAdConfig also passes to
        // setAppId.
        PlatformConfig.setWeixin(AppConfig.appId, AppConfig.appSecret);
        PlatformConfig.setWXFileProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PlatformConfig.setQQZone(AppConfig.qqAppId,
                AppConfig.qqAppKey);
        PlatformConfig.setSinaWeibo(AppConfig.weiboAppKey,
                AppConfig.weiboAppSecret, AppConfig.weiboRedirectUrl);
    }

    private void initRouter() {
        ARouter.init(application);
    }

    private void initUmengAndCrash() {
        // Share setup is handed to BackgroundExecutor, so it may finish after the rest of this
        // method.
        BackgroundExecutor.run(AppInit::initShareSdk);
        // Moves the ad SDK from its pre-init state to the full config, with debug turned off.
        trackLaunchAndInit();
        String channel = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // String.valueOf turns a null channel into the text "null" instead of throwing.
        String curChannel = String.valueOf(ChannelHelper.getChannel(AppHelper.getApplication()));
        UMConfigure.init(AppHelper.getApplication(), channel, curChannel,
                UMConfigure.DEVICE_TYPE_PHONE, AppConfig.fontKey);
        final String buildNumber = Integer.toString(AppUtils2.getVersionCode(AppHelper.getApplication(),
                AppHelper.getApplication().getPackageName()));
        final String versionName = AppUtils2.getVersionName(AppHelper.getApplication(),
                AppHelper.getApplication().getPackageName());
        // Debug builds report AppSettings timeout seconds as the variant number; release builds
        // use AppConfig.buildNumber. For example, debug with 30 seconds gives "30".
        String buildVariantNumber = Integer.toString(AppContextProvider.isDebug() ?
                AppSettings.getInstance().getTimeoutSeconds() : AppConfig.buildNumber);
        UMCrash.setAppVersion(versionName, buildVariantNumber, buildNumber);
        // Every crash report gets a fixed prefix followed by the variant number computed above.
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + buildVariantNumber;
            }
        });
        // The VIP gift is refreshed only for a logged-in account, meaning a non-empty token, whose
        // date has not expired.
        if (!TextUtils.isEmpty(ServiceRouter.getInstance().getAccountService().getToken()) &&
                !AppSettings.getInstance().isDateExpired()) {
            ServiceRouter.getInstance().getMainService().refreshVipGift();
        }
        // The main service init runs a second time here; initStatistics already called it once.
        ServiceRouter.getInstance().getMainService().init(application);
        reportMetaDataFlag();
    }

    /**
     * Runs the deferred tracking path once. It persists the preference flag, runs the full init,
     * enables sensors data collection, and identifies the device as the package name, a separator
     * and the device identifier joined together. If initStatistics already started tracking, this
     * does nothing.
     */
    public void enableTracking() {
        if (!trackingStarted) {
            trackingStarted = true;
            AppSettings.getInstance().enablePrefFlag();
            initUmengAndCrash();
            SensorsDataAPI.sharedInstance().enableDataCollect();
            SensorsDataAPI.sharedInstance().identify(AppConfig.packageName +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    RequestParamBuilder.getDeviceIdentifier(AppHelper.getApplication()));
        }
    }

    private void initAdSdk() {
        // Pre-init runs with debug on; trackLaunchAndInit later sets debug to false before it
        // applies the same config.
        AdConfig.setDebugEnabled(application, true);
        AdConfig.preInit(application, buildAdConfig());
        if (AppContextProvider.isDebug()) {
            // Only in debug builds is the ad user id bound to the device identifier.
            AdConfig.setUserId(RequestParamBuilder.getDeviceIdentifier(application));
        }
    }

    private static void trackLaunchAndInit() {
        String userId = ServiceRouter.getInstance().getAccountService().getUserId();
        // Without a user id, the channel is used as the identity in the launch event.
        if (TextUtils.isEmpty(userId)) {
            userId = ChannelHelper.getChannel(AppHelper.getApplication());
        }
        // A JSON or tracking failure is printed and ignored, so the ad and statistics setup below
        // still runs.
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdConfig.setDebugEnabled(AppHelper.getApplication(), false);
        AdConfig.setConfig(AppHelper.getApplication(), buildAdConfig());
        // The stat dispatcher gets a freshly created filter, and then the heartbeat starts.
        unnamed.StatDispatcher.getInstance(AppHelper.getApplication()).init(new unnamed.StatFilterFactory().createFilter());
        unnamed.HeartbeatScheduler.start();
        AppSettings.getInstance().setUserInfo(new ADSdkPageLaunchChecker());
    }

    private static AdConfigBuilder buildAdConfig() {
        // Built only on the first call, which is the preInit from initAdSdk. Later calls return
        // the cached builder, so the debug flag, channel and environment captured then stay in
        // use.
        if (adConfig == null) {
            // Environment type is 0 if isTypeOne, otherwise 2 if isTypeTwo, otherwise 1. Type one
            // is checked first, so it wins when both are true.
            adConfig = AdConfigBuilder.create()
                    .setDebugMode(AppContextProvider.isDebug())
                    .setEnvType(RequestParamBuilder.isTypeOne() ? 0 : RequestParamBuilder.isTypeTwo() ? 2 : 1)
                    .setGenderKey(AppConfig.genderKey)
                    .setLevelKey(AppConfig.levelKey)
                    .setScoreKey(AppConfig.scoreKey)
                    .setSecondScoreKey(AppConfig.scoreKey)
                    .setCoinKey(AppConfig.coinKey)
                    .setAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setAppName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setChannel(ChannelHelper.getChannel(AppHelper.getApplication()))
                    .setBaseUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setBatchSize(100)
                    .setVersionCode(AppConstants.VERSION_CODE.intValue())
                    .setAppDisplayName(AppHelper.getApplication().getResources().getString(R.string.app_name))
                    .setAppDescription("")
                    .setInitCallback(() -> {
                        // When the SDK finishes initialising, a LoginManager login starts with no
                        // result callback.
                        AppInit.initSdkCallback();
                    })
                    .setVipKey(AppConfig.vipKey)
                    .setExpireKey(AppConfig.expireKey)
                    .setAppId(AppConfig.appId)
                    .setExtraParamsProvider(() -> AppInit.buildDeviceInfo())
                    .setAdListener(null)
                    .setProductName(AppHelper.getApplication().getResources().getString(R.string.app_name))
                    .setTrackingEnabled(false)
                    .setShareKey(AppConfig.shareKey)
                    .setHistoryKey(AppConfig.historyKey)
                    .setFavoriteKey(AppConfig.favoriteKey)
                    .setSearchKey(AppConfig.searchKey)
                    .setCommentKey(AppConfig.commentKey)
                    .setLikeKey(AppConfig.likeKey)
                    .setFollowKey(AppConfig.followKey)
                    .setBlockKey(AppConfig.blockKey)
                    .setReportKey(AppConfig.reportKey)
                    .setFeedbackKey(AppConfig.feedbackKey)
                    .setRankKey(AppConfig.rankKey)
                    .setBannerKey(AppConfig.bannerKey)
                    .setMenuKey(AppConfig.menuKey)
                    .setThemeKey(AppConfig.themeKey)
                    .setLangKey(AppConfig.langKey)
                    .setNotifyKey(AppConfig.notifyKey)
                    .setMetaData(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .setFontKey(AppConfig.fontKey)
                    .setSecret(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setReportKey(AppConfig.reportKey)
                    .setFeedbackKey(AppConfig.feedbackKey)
                    .setMainActivity(MainActivity.class)
                    .setLaunchChecker(ADSdkPageLaunchChecker.class)
                    .setSecondaryKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setTestMode(AppContextProvider.isDebug())
                    .setFlag(true)
                    .setStatisticsClass(AdStatistics.class)
                    .setNotInBlockList(ChannelUtils.isNotInBlockList())
                    .setKnownChannel(ChannelUtils.isKnownChannel() ? 1 : 0)
                    .setIndex(0)
                    .setPresetValues(ChannelUtils.getPresetValues())
                    .setNatureChecker(new NatureChannelChecker())
                    .setRomName(ChannelUtils.getRomName(AppHelper.getApplication()))
                    .setChannelList(ChannelUtils.getChannelList())
                    .setRomNameDefault(ChannelUtils.getRomNameDefault())
                    .build();
        }
        return adConfig;
    }

    private static void initSdkCallback() {
        LoginManager.getInstance().login(StringDecoder.decode(new byte[]{}, new byte[]{}),
                AppHelper.getApplication(), null);
    }

    private static JSONObject buildDeviceInfo() {
        // Builds the full request parameters; the last argument is true while the device is not
        // yet activated.
        return RequestParamBuilder.buildFullParams(AppHelper.getApplication(), false,
                !DeviceActivateManager.getInstance().isActivated());
    }

    private void reportMetaDataFlag() {
        ApplicationInfo ai = null;
        try {
            ai = application.getPackageManager().getApplicationInfo(application.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (Exception e) {
            // A lookup failure leaves ai null, and the check below then skips push initialisation.
            e.printStackTrace();
        }
        if (ai == null) {
            return;
        }
        String masterId = ai.metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Push application init runs only when the manifest meta-data value is non-empty.
        if (!TextUtils.isEmpty(masterId)) {
            ServiceRouter.getInstance().getPushService().initApplication(AppHelper.getApplication());
        }
    }
}
