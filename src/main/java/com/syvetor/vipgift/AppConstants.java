/*
 * Holds build-wide settings as public static final fields: SDK and service keys, ad placement IDs,
 * version and channel data, service URLs, and encryption and storage settings. The String, boolean
 * and int fields set from literals are compile-time constants, which javac copies into every class
 * that reads them. Changing one of those therefore needs a recompile of each class that reads it,
 * not just this one.
 */
package com.syvetor.vipgift;

public final class  AppConstants {

    public final static String UMENG_APP_KEY = "";
    public static final String BUGLY_APP_ID = "";
    public static final String SENSORS_PROJECT_TOKEN = "";

    public static final String TALKING_DATA_APP_ID = "";
    public static final String ANALYTICS_KEY = "";
    public static final String PUSH_APP_KEY = "";
    public static final String PUSH_APP_SECRET = "";

    public static final String LOGIN_APP_ID = "";
    public static final String SHARE_APP_KEY = "";
    public static final String WECHAT_APP_ID = "";

    public static final String AD_APP_ID = "";
    public static final String AD_APP_SECRET = "";
    /**
     * Placement IDs are kept as strings, so callers that need a number must parse them and handle
     * a parse failure themselves.
     */
    public static final String AD_SPLASH_PLACEMENT_ID = "20000";
    public static final String AD_FEED_PLACEMENT_ID = "30085";
    public static final String AD_REWARD_PLACEMENT_ID = "20021";
    public static final String PAY_APP_KEY = "";

    /**
     * Both flags are compile-time false, so javac leaves out code inside an if on either flag in
     * callers compiled against these values.
     */
    public static final boolean TEST_MODE = false;
    public static final boolean DEBUG_MODE = false;

    public static final String VERSION_NAME = "1.0.0";
    /**
     * Declared as boxed Integer rather than int, so it is not a compile-time constant and is read
     * from this class at run time. Using it as a number unboxes it. MAX_CACHE_BYTES works the same
     * way.
     */
    public static final Integer VERSION_CODE = 212;
    public static final String CHANNEL_NAME = "";
    public static final String CHANNEL_CODE = "";
    public static final String ENV_NAME = "";
    public static final String FLAVOR_NAME = "";
    public static final String BUILD_TYPE = "release";

    public static final String ACTIVATE_CHANNEL_TYPE = "20";
    public static final String SUPPORT_EMAIL = "";
    public static final String MARKET_PACKAGE = "";
    public static final String APP_SCHEME = "";
    public static final String PACKAGE_PREFIX = "";
    public static final String DEEP_LINK_HOST = "";

    public static final String SHARE_PATH = "";
    public static final String LOGIN_PATH = "";
    public static final String PAY_PATH = "";

    public static final String BASE_URL = "";
    public static final String H5_BASE_URL = "";
    public static final String STAT_APP_KEY = "";
    public static final String REPORT_APP_KEY = "";
    public static final String CRASH_APP_KEY = "";
    public static final String FEEDBACK_APP_KEY = "";
    public static final String DOWNLOAD_URL_PREFIX = "";
    public static final String UPLOAD_URL_PREFIX = "";

    public static final String ENCRYPT_KEY = "";
    public static final String ENCRYPT_IV = "";

    public static final String OSS_BUCKET = "";
    public static final String OSS_ENDPOINT = "";
    public static final String CDN_HOST = "";

    public static final String ALT_APP_KEY = "";

    public static final String IM_APP_KEY = "";
    public static final String PREF_DEVICE_ID_KEY = "";
    public static final Integer MAX_CACHE_BYTES = 2500000;

    /**
     * The two alternate base URLs hold the same value and end with a slash.
     */
    public static final String BASE_URL_ALT = "https://service.example/";
    public static final String H5_BASE_URL_ALT = "https://service.example/";
    public static final String SECRET_KEY_ALT = "";
    public static final String IV_ALT = "";
    public static final String BUCKET_ALT = "";
    public static final String ENDPOINT_ALT = "";
    public static final String HOST_ALT = "";
    /**
     * Declared as a plain int, unlike VERSION_CODE and MAX_CACHE_BYTES, so it is inlined into
     * callers like the String constants.
     */
    public static final int MAX_RETRY_COUNT = 100;

    public static final String SIGN_KEY_ALIAS = "";

}
