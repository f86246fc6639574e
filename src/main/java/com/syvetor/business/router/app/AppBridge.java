/*
 * Implemented by the app module so shared code can get the Application, the build number, app id
 * and secret, package name and default channel. It also supplies the names of the storage keys for
 * device, account, profile, payment, push and content data.
 */
package com.syvetor.business.router.app;

import android.app.Application;

/**
 * What the app module hands to the shared code: the Application, its ids and the storage keys.
 */
public interface AppBridge {

    Application getApplication();

    int getBuildNumber();

    String getAppId();

    String getAppSecret();

    /**
     * Each get...Key method returns the name of a storage key, not the stored value itself.
     */
    String getDeviceIdKey();

    String getUserIdKey();

    String getTokenKey();

    String getSessionKey();

    String getLoginKey();

    String getPhoneKey();

    String getEmailKey();

    String getAvatarKey();

    String getNicknameKey();

    String getGenderKey();

    String getBirthdayKey();

    String getRegionKey();

    String getSignatureKey();

    String getLevelKey();

    String getScoreKey();

    String getCoinKey();

    String getVipKey();

    String getExpireKey();

    String getOrderKey();

    String getProductKey();

    String getPriceKey();

    String getCurrencyKey();

    String getPayChannelKey();

    String getNotifyKey();

    String getRewardKey();

    String getTaskKey();

    String getInviteKey();

    String getShareKey();

    String getPackageName();

    int getDefaultChannel();

    String getPushKey();

    String getPushTokenKey();

    String getExtraKey();

    String getHistoryKey();

    String getFavoriteKey();

    String getSearchKey();

    String getCommentKey();

    String getLikeKey();

    String getFollowKey();

    String getBlockKey();

    String getReportKey();

    String getFeedbackKey();

    String getRankKey();

    String getBannerKey();

    String getMenuKey();

    String getThemeKey();

    String getLangKey();

    String getFontKey();

    String getSkinKey();
}
