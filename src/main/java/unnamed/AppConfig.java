/*
 * Holds application-wide constants that are computed once, when the class is first initialized.
 * The first block is strings produced by StringDecoder.decode from byte-array pairs. The rest are
 * build, identity and key values, each fetched from the app service reference held by the
 * ServiceRouter singleton. No field is a compile-time constant, so reading any one of them
 * initializes the whole class, running every decode and router call in textual order.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class AppConfig {

    /**
     * Each decode runs once during class initialization. If one throws, the first access to
     * AppConfig fails with ExceptionInInitializerError, and every later access fails with
     * NoClassDefFoundError.
     */
    public static final String apiBaseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String apiHostUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statsUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String updateUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String payUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String authUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String shareUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String qqAppId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String qqAppKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String weiboAppKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String weiboAppSecret = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String weiboRedirectUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * From here on, each field calls ServiceRouter.getInstance().getAppServiceRef() again. Both
     * calls must return a usable reference by the time AppConfig is first touched, or
     * initialization fails as described above.
     */
    public static final int buildNumber = ServiceRouter.getInstance().getAppServiceRef().getBuildNumber();
    public static final String appId = ServiceRouter.getInstance().getAppServiceRef().getAppId();
    public static final String appSecret = ServiceRouter.getInstance().getAppServiceRef().getAppSecret();

    /**
     * Key names come from the service rather than from literals here, so changing one means
     * changing what the service returns, not this class.
     */
    public static final String deviceIdKey = ServiceRouter.getInstance().getAppServiceRef().getDeviceIdKey();
    public static final String userIdKey = ServiceRouter.getInstance().getAppServiceRef().getUserIdKey();
    public static final String tokenKey = ServiceRouter.getInstance().getAppServiceRef().getTokenKey();
    public static final String sessionKey = ServiceRouter.getInstance().getAppServiceRef().getSessionKey();
    public static final String loginKey = ServiceRouter.getInstance().getAppServiceRef().getLoginKey();
    public static final String phoneKey = ServiceRouter.getInstance().getAppServiceRef().getPhoneKey();
    public static final String emailKey = ServiceRouter.getInstance().getAppServiceRef().getEmailKey();
    public static final String avatarKey = ServiceRouter.getInstance().getAppServiceRef().getAvatarKey();
    public static final String nicknameKey = ServiceRouter.getInstance().getAppServiceRef().getNicknameKey();
    public static final String genderKey = ServiceRouter.getInstance().getAppServiceRef().getGenderKey();
    public static final String birthdayKey = ServiceRouter.getInstance().getAppServiceRef().getBirthdayKey();
    public static final String regionKey = ServiceRouter.getInstance().getAppServiceRef().getRegionKey();
    public static final String signatureKey = ServiceRouter.getInstance().getAppServiceRef().getSignatureKey();

    /**
     * A field of type int takes the service's primitive value directly, while a String field may
     * hold null if the service returns null.
     */
    public static final String levelKey = ServiceRouter.getInstance().getAppServiceRef().getLevelKey();
    public static final String scoreKey = ServiceRouter.getInstance().getAppServiceRef().getScoreKey();
    public static final String coinKey = ServiceRouter.getInstance().getAppServiceRef().getCoinKey();
    public static final String vipKey = ServiceRouter.getInstance().getAppServiceRef().getVipKey();
    public static final String expireKey = ServiceRouter.getInstance().getAppServiceRef().getExpireKey();

    /**
     * Later fields do not depend on earlier ones, so reordering these groups changes only the
     * order in which the service is queried.
     */
    public static final String orderKey = ServiceRouter.getInstance().getAppServiceRef().getOrderKey();
    public static final String productKey = ServiceRouter.getInstance().getAppServiceRef().getProductKey();
    public static final String priceKey = ServiceRouter.getInstance().getAppServiceRef().getPriceKey();
    public static final String currencyKey = ServiceRouter.getInstance().getAppServiceRef().getCurrencyKey();
    public static final String payChannelKey = ServiceRouter.getInstance().getAppServiceRef().getPayChannelKey();
    public static final String notifyKey = ServiceRouter.getInstance().getAppServiceRef().getNotifyKey();

    public static final String rewardKey = ServiceRouter.getInstance().getAppServiceRef().getRewardKey();
    public static final String taskKey = ServiceRouter.getInstance().getAppServiceRef().getTaskKey();
    public static final String inviteKey = ServiceRouter.getInstance().getAppServiceRef().getInviteKey();
    public static final String shareKey = ServiceRouter.getInstance().getAppServiceRef().getShareKey();

    /**
     * StoragePaths concatenates packageName into two of its paths, so initializing StoragePaths
     * also initializes this class.
     */
    public static final String packageName = ServiceRouter.getInstance().getAppServiceRef().getPackageName();
    /**
     * ChannelHelper copies this into its fallback id, which it uses when a channel string is not
     * numeric and when setChannel receives -1.
     */
    public static final int defaultChannel = ServiceRouter.getInstance().getAppServiceRef().getDefaultChannel();

    public static final String pushKey = ServiceRouter.getInstance().getAppServiceRef().getPushKey();
    public static final String pushTokenKey = ServiceRouter.getInstance().getAppServiceRef().getPushTokenKey();
    public static final String extraKey = ServiceRouter.getInstance().getAppServiceRef().getExtraKey();

    /**
     * Each of these is a separate router call, so a service that builds values lazily is queried
     * once per field.
     */
    public static final String historyKey = ServiceRouter.getInstance().getAppServiceRef().getHistoryKey();
    public static final String favoriteKey = ServiceRouter.getInstance().getAppServiceRef().getFavoriteKey();
    public static final String searchKey = ServiceRouter.getInstance().getAppServiceRef().getSearchKey();
    public static final String commentKey = ServiceRouter.getInstance().getAppServiceRef().getCommentKey();
    public static final String likeKey = ServiceRouter.getInstance().getAppServiceRef().getLikeKey();
    public static final String followKey = ServiceRouter.getInstance().getAppServiceRef().getFollowKey();
    public static final String blockKey = ServiceRouter.getInstance().getAppServiceRef().getBlockKey();
    public static final String reportKey = ServiceRouter.getInstance().getAppServiceRef().getReportKey();
    public static final String feedbackKey = ServiceRouter.getInstance().getAppServiceRef().getFeedbackKey();
    public static final String rankKey = ServiceRouter.getInstance().getAppServiceRef().getRankKey();
    public static final String bannerKey = ServiceRouter.getInstance().getAppServiceRef().getBannerKey();
    public static final String menuKey = ServiceRouter.getInstance().getAppServiceRef().getMenuKey();

    /**
     * The last fields initialized; the class is usable only after all of them, including these,
     * have completed without throwing.
     */
    public static final String themeKey = ServiceRouter.getInstance().getAppServiceRef().getThemeKey();
    public static final String langKey = ServiceRouter.getInstance().getAppServiceRef().getLangKey();
    public static final String fontKey = ServiceRouter.getInstance().getAppServiceRef().getFontKey();
    public static final String skinKey = ServiceRouter.getInstance().getAppServiceRef().getSkinKey();
}
