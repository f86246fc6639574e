// Stand-in for the maker's ad SDK (not served): the app's settings for the SDK, kept as given.
package com.polestar.core.adcore.core;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdConfigBuilder {

    public interface InitCallback { void onInit(); }

    public interface ExtraParamsProvider { JSONObject get(); }

    private final Map<String, Object> values = new HashMap<>();

    public static AdConfigBuilder create() { return new AdConfigBuilder(); }

    public AdConfigBuilder build() { return this; }

    private AdConfigBuilder put(String key, Object value) { values.put(key, value); return this; }

    public Object get(String key) { return values.get(key); }

    private String str(String key) { Object v = values.get(key); return v == null ? "" : String.valueOf(v); }

    private boolean bool(String key) { Object v = values.get(key); return v instanceof Boolean && (Boolean) v; }

    public AdConfigBuilder setDebugMode(boolean v) { return put("debugMode", v); }
    public AdConfigBuilder setTestMode(boolean v) { return put("testMode", v); }
    public AdConfigBuilder setTrackingEnabled(boolean v) { return put("trackingEnabled", v); }
    public AdConfigBuilder setFlag(boolean v) { return put("flag", v); }
    public AdConfigBuilder setEnvType(int v) { return put("envType", v); }
    public AdConfigBuilder setBatchSize(int v) { return put("batchSize", v); }
    public AdConfigBuilder setVersionCode(int v) { return put("versionCode", v); }
    public AdConfigBuilder setKnownChannel(int v) { return put("knownChannel", v); }
    public AdConfigBuilder setIndex(int v) { return put("index", v); }
    public AdConfigBuilder setGenderKey(String v) { return put("genderKey", v); }
    public AdConfigBuilder setLevelKey(String v) { return put("levelKey", v); }
    public AdConfigBuilder setScoreKey(String v) { return put("scoreKey", v); }
    public AdConfigBuilder setSecondScoreKey(String v) { return put("secondScoreKey", v); }
    public AdConfigBuilder setCoinKey(String v) { return put("coinKey", v); }
    public AdConfigBuilder setAppKey(String v) { return put("appKey", v); }
    public AdConfigBuilder setAppName(String v) { return put("appName", v); }
    public AdConfigBuilder setChannel(String v) { return put("channel", v); }
    public AdConfigBuilder setBaseUrl(String v) { return put("baseUrl", v); }
    public AdConfigBuilder setAppDisplayName(String v) { return put("appDisplayName", v); }
    public AdConfigBuilder setAppDescription(String v) { return put("appDescription", v); }
    public AdConfigBuilder setProductName(String v) { return put("productName", v); }
    public AdConfigBuilder setSecret(String v) { return put("secret", v); }
    public AdConfigBuilder setSecondaryKey(String v) { return put("secondaryKey", v); }
    public AdConfigBuilder setVipKey(String v) { return put("vipKey", v); }
    public AdConfigBuilder setExpireKey(String v) { return put("expireKey", v); }
    public AdConfigBuilder setAppId(String v) { return put("appId", v); }
    public AdConfigBuilder setShareKey(String v) { return put("shareKey", v); }
    public AdConfigBuilder setHistoryKey(String v) { return put("historyKey", v); }
    public AdConfigBuilder setFavoriteKey(String v) { return put("favoriteKey", v); }
    public AdConfigBuilder setSearchKey(String v) { return put("searchKey", v); }
    public AdConfigBuilder setCommentKey(String v) { return put("commentKey", v); }
    public AdConfigBuilder setLikeKey(String v) { return put("likeKey", v); }
    public AdConfigBuilder setFollowKey(String v) { return put("followKey", v); }
    public AdConfigBuilder setBlockKey(String v) { return put("blockKey", v); }
    public AdConfigBuilder setReportKey(String v) { return put("reportKey", v); }
    public AdConfigBuilder setFeedbackKey(String v) { return put("feedbackKey", v); }
    public AdConfigBuilder setRankKey(String v) { return put("rankKey", v); }
    public AdConfigBuilder setBannerKey(String v) { return put("bannerKey", v); }
    public AdConfigBuilder setMenuKey(String v) { return put("menuKey", v); }
    public AdConfigBuilder setThemeKey(String v) { return put("themeKey", v); }
    public AdConfigBuilder setLangKey(String v) { return put("langKey", v); }
    public AdConfigBuilder setNotifyKey(String v) { return put("notifyKey", v); }
    public AdConfigBuilder setFontKey(String v) { return put("fontKey", v); }
    public AdConfigBuilder setRomName(String v) { return put("romName", v); }
    public AdConfigBuilder setRomNameDefault(Object v) { return put("romNameDefault", v); }
    public AdConfigBuilder setMetaData(Object v) { return put("metaData", v); }
    public AdConfigBuilder setNotInBlockList(Object v) { return put("notInBlockList", v); }
    public AdConfigBuilder setPresetValues(Object v) { return put("presetValues", v); }
    public AdConfigBuilder setChannelList(Object v) { return put("channelList", v); }
    public AdConfigBuilder setNatureChecker(unnamed.PrejudgeNatureHandler v) { return put("natureChecker", v); }
    public AdConfigBuilder setAdListener(IAdListener v) { return put("adListener", v); }
    public AdConfigBuilder setInitCallback(InitCallback v) { return put("initCallback", v); }
    public AdConfigBuilder setExtraParamsProvider(ExtraParamsProvider v) { return put("extraParamsProvider", v); }
    public AdConfigBuilder setMainActivity(Class<?> v) { return put("mainActivity", v); }
    public AdConfigBuilder setLaunchChecker(Class<?> v) { return put("launchChecker", v); }
    public AdConfigBuilder setStatisticsClass(Class<?> v) { return put("statisticsClass", v); }

    public boolean isDebugMode() { return bool("debugMode"); }
    public boolean isLogFileEnabled() { return bool("logFileEnabled"); }
    public String getAppKey() { return str("appKey"); }
    public String getChannel() { return str("channel"); }
    public String getChannelName() { return str("channel"); }
    public String getProductId() { return str("productId"); }
    public String getOaid() { return str("oaid"); }
    public String getBaseUrl() { return str("baseUrl"); }
    public String getAppId() { return str("appId"); }
    public int getVersionCode() { Object v = values.get("versionCode"); return v instanceof Integer ? (Integer) v : 0; }
    public InitCallback getInitCallback() { return (InitCallback) values.get("initCallback"); }
    public Class<?> getClassValue(String key) { Object v = values.get(key); return v instanceof Class ? (Class<?>) v : null; }
}
