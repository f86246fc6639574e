/*
 * Keeps application settings in one lazily created shared instance that holds three kinds of
 * state. An in-memory HashMap holds flags, a string and an int that are lost when the process
 * ends. Preferences are opened through PreferenceHelper on the application on every call.
 * PropertyStore holds the timeout. Each getter falls back to a fixed default when its key is
 * absent. Some getters combine others, such as shouldShowPromo, which reads hasFlagStored and
 * consumeFirstFlag, and consumeFirstFlag in turn depends on isFlagSix.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Date;
import java.util.HashMap;

import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.vipgift.StringDecoder;
import unnamed.AppConfig;
import unnamed.RunInterceptor;

/**
 * Application level configuration management
 */
public class AppSettings {
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    private static volatile AppSettings instance;

    private RunInterceptor userInfo;

    private final String flagOneKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String flagTwoKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String flagThreeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String stringCacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Memory-only store, separate from the saved preferences. Getters check containsKey first, so
     * an unset key yields that getter's default rather than a cast of null.
     */
    private HashMap<String, Object> cache = new HashMap<>();

    private static final String intCacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Singleton
     */
    public static AppSettings getInstance() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating one.
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false for a null or empty identifier. Otherwise it tests the numeric code of the
     * last character, not its digit value. For example, '4' is code 52, which is even, so the
     * result is true; '3' is code 51, which is odd, so the result is false.
     */
    public static boolean isNetworkCodeEven(Context context) {
        String deviceIdentity = RequestParamBuilder.getDeviceIdentifier(context);
        if (TextUtils.isEmpty(deviceIdentity)) {
            return false;
        }

        //按末位字符的编码判断奇偶
        char lastChar = deviceIdentity.charAt(deviceIdentity.length() - 1);
        return Integer.valueOf(lastChar) % 2 == 0;
    }

    public RunInterceptor getUserInfo() {
        return this.userInfo;
    }

    public void setUserInfo(RunInterceptor userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isFlagOne() {
        // An unset flag one reads as false, while isFlagTwo and isFlagThree default to true.
        if (cache.containsKey(flagOneKey)) {
            return (boolean) cache.get(flagOneKey);
        }
        return false;
    }

    public boolean isFlagTwo() {
        if (cache.containsKey(flagTwoKey)) {
            return (boolean) cache.get(flagTwoKey);
        }
        return true;
    }

    public void setFlagTwo(boolean flagTwo) {
        cache.put(flagTwoKey, flagTwo);
    }

    public boolean isFlagThree() {
        if (cache.containsKey(flagThreeKey)) {
            return (boolean) cache.get(flagThreeKey);
        }
        return true;
    }

    public void savePrefFlagOne(boolean value) {
        PreferenceHelper settings = PreferenceHelper.openSettings(AppHelper.getApplication());
        settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        // Saved with commit2, whereas setToken saves with apply.
        settings.commit2();
    }

    /**
     * Reads the stored boolean only when isFlagSix is true, defaulting to true if it is absent;
     * otherwise it returns false without reading it. Nothing is removed or changed.
     */
    public boolean consumeFirstFlag() {
        if (isFlagSix()) {
            PreferenceHelper settings = PreferenceHelper.openSettings(AppHelper.getApplication());
            return settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        }
        return false;
    }

    /**
     * Works through getInstance rather than this. Example: if the checked key is present and flag
     * six is false, consumeFirstFlag returns false and the result is true. If flag six is true and
     * its preference is absent, the default is true and the result is false.
     */
    public boolean shouldShowPromo() {
        AppSettings instance = getInstance();
        boolean hasFlag = instance.hasFlagStored();
        boolean firstFlag = instance.consumeFirstFlag();
        return hasFlag && !firstFlag;
    }

    public int getTimeoutSeconds() {
        String timeoutSeconds = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // the default is a hidden string (""), read as 0: not set
        int timeoutSecond = TextUtils.isEmpty(timeoutSeconds) ? 0 : Integer.parseInt(timeoutSeconds);
        // A value that is not numeric makes Integer.parseInt throw NumberFormatException. A stored
        // "30" yields 30, while a stored "0" falls back to AppConfig.buildNumber just as an unset
        // value does.
        return (timeoutSecond == 0) ? AppConfig.buildNumber : timeoutSecond;
    }

    public void setTimeoutSeconds(int value) {
        // Stored as a decimal string; saving 0 makes getTimeoutSeconds return
        // AppConfig.buildNumber.
        PropertyStore.getInstance().saveValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(value));
    }

    public String getToken() {
        PreferenceHelper settings = PreferenceHelper.openSettings(AppHelper.getApplication());
        // Returns null when no token has been saved.
        return settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public void setToken(String token) {
        PreferenceHelper settings = PreferenceHelper.openSettings(AppHelper.getApplication());
        settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
        settings.apply();
    }

    public String getCachedValue() {
        if (cache.containsKey(stringCacheKey)) {
            return (String) cache.get(stringCacheKey);
        }
        // Returns an empty string when no value has been cached.
        return "";
    }

    public void setCachedValue(String value) {
        cache.put(stringCacheKey, value);
    }

    public boolean isFlagFour() {
        PreferenceHelper settings = PreferenceHelper.openSettings(AppHelper.getApplication());
        // Defaults to true when absent, whereas isFlagFive and isFlagSix default to false.
        return settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public boolean isFlagFive() {
        PreferenceHelper settings = PreferenceHelper.openSettings(AppHelper.getApplication());
        return settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void enablePrefFlag() {
        PreferenceHelper settings = PreferenceHelper.openSettings(AppHelper.getApplication());
        settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        settings.commit2();
    }

    public boolean hasFlagStored() {
        PreferenceHelper settings = PreferenceHelper.openSettings(AppHelper.getApplication());
        // Tests presence only, so a stored false still counts as stored.
        return settings.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isFlagSix() {
        PreferenceHelper settings = PreferenceHelper.openSettings(AppHelper.getApplication());
        return settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void saveFlagThree(boolean value) {
        PreferenceHelper settings = PreferenceHelper.openSettings(AppHelper.getApplication());
        settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        settings.commit2();
    }

    public void initFirstLaunch() {
        PreferenceHelper settings = PreferenceHelper.openSettings(AppHelper.getApplication());
        String launchState = settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // A non-empty value that does not match the compared value is left as it is and nothing is
        // logged.
        if (TextUtils.isEmpty(launchState)) {
            //尚未保存时写入
            settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            settings.commit2();
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(launchState)) {
            //与给定值相同时改写
            settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            settings.commit2();
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only reads the preference. It logs one of two messages and returns true whenever the stored
     * string differs from the decoded comparison value.
     */
    public boolean checkLaunchState() {
        PreferenceHelper settings = PreferenceHelper.openSettings(AppHelper.getApplication());
        String launchState = settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        boolean isStartedOther = !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(launchState);
        if (isStartedOther) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isStartedOther;
    }

    public void savePrefInt(int number) {
        PreferenceHelper settings = PreferenceHelper.openSettings(AppHelper.getApplication());
        settings.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), number);
        settings.commit2();
    }

    public int getPrefInt() {
        PreferenceHelper settings = PreferenceHelper.openSettings(AppHelper.getApplication());
        // Returns 0 when nothing has been saved.
        return settings.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public void savePrefString(String Record) {
        PreferenceHelper settings = PreferenceHelper.openSettings(AppHelper.getApplication());
        settings.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), Record);
        settings.commit2();
    }

    public String getPrefString() {
        PreferenceHelper settings = PreferenceHelper.openSettings(AppHelper.getApplication());
        // Returns an empty string when nothing has been saved.
        return settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * 保存的日期或当前日期为空时返回true；
     * <p>
     * 否则两者相差超过55时返回true
     */
    public boolean isDateExpired() {
        PreferenceHelper settings = PreferenceHelper.openSettings(AppHelper.getApplication());

        String date = settings.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // Today's date is formatted by DateUtils.toDateString, so the saved string must be in a
        // form that daysBetween can read alongside it.
        String currentDate = DateUtils.toDateString(new Date());

        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(currentDate)) {
            return true;
        }

        int limit = 55;

        // The current date is passed first and the saved one second. The test is strictly greater
        // than the limit, so a result of 55 gives false and 56 gives true.
        boolean expired = DateUtils.daysBetween(currentDate, date) > limit;
        if (expired) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    public void setIntCache(int flag) {
        cache.put(intCacheKey, flag);
    }

    /**
     * Returns 600 when the key is unset, when the stored value is null, or when it is not an
     * Integer and the cast throws ClassCastException. For example, setIntCache(30) followed by
     * this call returns 30.
     */
    public int getIntCache() {
        if (this.cache.containsKey(intCacheKey)) {
            Object value = this.cache.get(intCacheKey);
            if (value != null) {
                try {
                    return (int) value;
                } catch (Exception e) {
                    return 600;
                }
            }
        }
        return 600;
    }

    public boolean isLegacyMode() {
        // Ignores all stored state and returns false in every case.
        return false;
    }
}
