/*
 * Connects the app to the Sensors Data analytics SDK. initSensors picks a server URL, configures
 * and starts the SDK, and registers super properties that are attached to every later event. It
 * then sends device profile data and the install event. trackDeviceInfo and setProfileOnce build
 * profile fields and pass them through setProfile, which adds a device identifier and sends them
 * as either a set-once or an overwriting profile update. trackEvent sends a custom event and, in
 * debug builds, also logs it as formatted JSON. Every other method works on the shared SDK
 * instance, so initSensors has to run before them.
 */
package com.syvetor.business.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelHelper;
import unnamed.AppConfig;
import unnamed.ServiceRouter;
import unnamed.AppContextProvider;

import wendu.dsbridge.DWebView;

/**
 * @Description 统计
 */
public class AnalyticsHelper {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * 初始化 神策分析
     */
    public static void initSensors(Application application) {
        // The URL is chosen in two steps. A base-URL key that differs from AppConfig.pushTokenKey
        // gets the first URL. A matching key uses isDebugChannel to choose between the other two.
        String key = com.syvetor.business.net.RequestParamBuilder.resolveBaseUrl(AppContextProvider.isDebug());
        String url;
        if (!AppConfig.pushTokenKey.equals(key)) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (isDebugChannel()) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            url = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        SAConfigOptions configOptions = new SAConfigOptions(url);
        // SDK log output is enabled only in debug builds.
        configOptions.setAutoTrackEventType(3)
                .enableLog(AppContextProvider.isDebug());
        // When isFlagFive() is false, collection is disabled in the options. This has to happen
        // before startWithConfigOptions, because the options are applied at start.
        if (!AppSettings.getInstance().isFlagFive()) {
            configOptions.disableDataCollect();
        }
        SensorsDataAPI.startWithConfigOptions(application, configOptions);

        // Any failure while building the super properties is swallowed, so initialisation still
        // goes on to profile and install tracking.
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AppConfig.packageName);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ChannelHelper.getChannel(application));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor
                    .base.utils.AppUtils2.getVersionName(application, application.getPackageName()));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AppConfig.buildNumber);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Build.VERSION.SDK_INT);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (Exception e) {
            //ignore
        }
        // Both calls use sharedInstance(), so they must come after the SDK is started above.
        trackDeviceInfo(application);
        trackAppInstall();
    }

    /**
     * Returns true only when the package name equals one of the two decoded names.
     */
    private static boolean isDebugChannel() {
        String packageName = AppConfig.packageName;
        return packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public static void trackDeviceInfo(Context application) {
        String userId = ServiceRouter.getInstance().getAccountService().getUserId();
        String distribute_channel = ChannelHelper.getChannel(application);

        // Without a logged-in user, the distinct id falls back to the channel. An empty userId
        // therefore makes the channel string serve as the id.
        String distinctId = TextUtils.isEmpty(userId) ? distribute_channel : userId;

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AppConfig.packageName);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.skinKey);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), distribute_channel);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), distinctId);
            // This first batch is sent as set-once, so values already stored for the profile are
            // kept.
            setProfile(jsonObject, true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.base.utils.AppUtils2.getVersionName(application, application.getPackageName()));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    FeatureDetector.isFeatureAvailable());
            // The version name and feature flag are sent with an overwriting update, so each call
            // replaces the stored values.
            setProfile(properties, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The event is sent before the debug logging. A JSON error while logging is ignored and cannot
     * stop the event.
     */
    public static void trackEvent(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(event, properties);
        if (AppContextProvider.isDebug()) {
            try {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.formatJson(json.toString()));
            } catch (JSONException e) {
                //ignore
            }
        }
    }


    /**************************setProperties******************************************/

    //用户唯一标识
    public static void setProfileOnce(String distinctId) {
        // Stores only the distinct id as a set-once field. setProfile also adds the device
        // identifier.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), distinctId);
            setProfile(jsonObject, true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //安装包
    public static void trackAppInstall() {
        // Records the install event under a fixed decoded event name.
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }


    public static void enableWebViewTracking(DWebView webView) {
        // A null web view is ignored without an error.
        if (webView == null) {
            return;
        }
        SensorsDataAPI.sharedInstance().showUpWebView(webView, true, true);
    }

    /**
     * A null object is ignored. Otherwise the caller's object is modified by adding the device
     * identifier. With once true, values that already exist are kept; with once false, they are
     * overwritten.
     */
    public static void setProfile(JSONObject jsonObject, boolean once) {
        if (jsonObject == null) {
            return;
        }

        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.business.net.RequestParamBuilder.getDeviceIdentifier(AppHelper.getApplication()));
            if (once) {
                SensorsDataAPI.sharedInstance().profileSetOnce(jsonObject);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void noop(){

    }
}
