/*
 * The process-wide Application. In onCreate it publishes itself in a static field and registers
 * with ServiceRouter, so shared modules read app-level values through the AppBridge getters. It
 * then creates the ActivityStack singleton and builds the AppInit that starts statistics. Among
 * the getters, getApplication returns this object and the build number and app id are AppConstants
 * values. The default channel is a fixed 0, and each remaining string getter decodes its value
 * from byte arrays through StringDecoder on every call, with nothing cached between calls.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.syvetor.business.router.app.AppBridge;
import com.syvetor.business.utils.ActivityStack;
import com.syvetor.vipgift.AppConstants;
import com.syvetor.vipgift.StringDecoder;

import unnamed.ServiceRouter;

/**
 * The app's Application (the manifest names it): hands itself to the shared code as its AppBridge
 * (ServiceRouter), then runs the start-up work through its AppInit. Its package name is the Application's own.
 */
public class VipgiftApplication extends Application implements AppBridge {

    /**
     * Null until onCreate runs. After that it is the same object that getApplication returns, so
     * code that runs before the Application is created must not rely on it.
     */
    public static VipgiftApplication vipgiftApplication;

    /**
     * Null until onCreate builds it, so getApplicationProxy returns null if it is called any
     * earlier.
     */
    private AppInit applicationProxy;

    @Override
    public void onCreate() {
        super.onCreate();
        // The static field is set first, so the registration and start-up calls below, and
        // anything they trigger, already find the instance here.
        vipgiftApplication = this;
        // Hands this object to the router as the app service, which is how shared code reaches the
        // getters below without depending on this class.
        ServiceRouter.getInstance().setAppServiceRef(this);
        // The return value is dropped; the call is kept so that the stack's singleton exists
        // before any start-up work runs.
        ActivityStack.getInstance();
        // AppInit is built only after the router holds this bridge and the stack exists, so its
        // start-up work can use both.
        applicationProxy = new AppInit(this);
        // The statistics set-up runs last and once per process, because onCreate runs once for
        // each Application.
        applicationProxy.initStatistics();
    }

    /**
     * Gives other code the AppInit that onCreate built, for start-up work after onCreate.
     */
    public AppInit getApplicationProxy() {
        return applicationProxy;
    }

    @Override
    public Application getApplication() {
        // The bridge hands out this object itself, so shared code and the static field refer to
        // the same instance.
        return this;
    }

    @Override
    public int getBuildNumber() {
        // The build number comes from AppConstants.VERSION_CODE, so it changes only when that
        // constant changes.
        return AppConstants.VERSION_CODE;
    }

    @Override
    public String getAppId() {
        // The app id is AppConstants.WECHAT_APP_ID and is not decoded at run time, unlike the key
        // getters below.
        return AppConstants.WECHAT_APP_ID;
    }

    @Override
    public String getAppSecret() {
        // Decoded again on each call; callers that need the value often should keep it themselves.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getDeviceIdKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getUserIdKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getTokenKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSessionKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getLoginKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getPhoneKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getEmailKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAvatarKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getNicknameKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getGenderKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getBirthdayKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getRegionKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSignatureKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getLevelKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getScoreKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getCoinKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getVipKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getExpireKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getOrderKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getProductKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getPriceKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getCurrencyKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getPayChannelKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getNotifyKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getRewardKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getTaskKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getInviteKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getShareKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public int getDefaultChannel() {
        // The default channel is fixed at 0 here, not read from any configuration.
        return 0;
    }

    @Override
    public String getPushKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getPushTokenKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getExtraKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getHistoryKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getFavoriteKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSearchKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getCommentKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getLikeKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getFollowKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getBlockKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getReportKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getFeedbackKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getRankKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getBannerKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getMenuKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getThemeKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getLangKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getFontKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSkinKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
