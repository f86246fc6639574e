/*
 * Builds the web and API address strings the app opens, and starts two in-app routes through
 * ARouter. Most builders follow one path: read RequestParamBuilder.getFixedValue for the current
 * AppContextProvider context, append one of the decoded key constants and any arguments,
 * URL-encode the whole result, and put a decoded prefix in front. A few builders
 * (getSignedPageUrl, getSignedItemUrl, getLogoutUrl, getCheckinUrl, getTopicUrlDefault) also add a
 * separator and an encoded copy of the full address. The only shared state is the static
 * constants, which are decoded once when the class is initialized; nothing is cached between
 * calls, so each call reads the fixed value again.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Holds only static members, so no instance is needed. Each builder returns a fresh String, and
 * the only state they read is the class constants and what RequestParamBuilder and AppConfig
 * return at call time.
 */
public class UrlBuilder {

    /**
     * Each constant here is decoded a single time during class initialization, in declaration
     * order. A key that is used both by a builder and by outside code is public; the rest are used
     * only in this class.
     */
    private static final String hostPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String sessionKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String statusKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String userKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String deviceKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String queryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String cartKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String signKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Public, and appended after the fixed value in getPageUrl, ahead of a decoded separator and
     * the page number.
     */
    public static final String pageKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String profileKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String encodingKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String searchKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String filterKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String couponKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String priceKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String orderKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String vipKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String rechargeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String commentKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String rankKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String feedbackKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String shareKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String accountKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String walletKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String addressKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String tabKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String cartPathKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String settingsKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String detailKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String topicKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String categoryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String inviteKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String defaultKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Used in two places: getAboutUrl appends it to the fixed value, and containsMarker searches
     * for it inside arbitrary strings. Changing it affects both.
     */
    public static final String marker = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String aboutKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String tradeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String helpKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String redirectKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String checkinKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String legacyKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String shareFormatKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns one of two constant addresses with no encoding step; only the choice depends on the
     * runtime fixed value.
     */
    public static String getStatusUrl() {
        // String equality, not identity, decides the branch, so an equal value built elsewhere
        // still selects the first address.
        boolean isClientSessionKey = RequestParamBuilder.getFixedValue(AppContextProvider.getContext()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return isClientSessionKey ? StringDecoder.decode(new byte[]{}, new byte[]{}) :
                StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Same two-way constant choice as getStatusUrl, but the branch comes from
     * RequestParamBuilder.isTypeOne instead of the fixed value.
     */
    public static String getFlagUrl() {
        if(RequestParamBuilder.isTypeOne()){
            return StringDecoder.decode(new byte[]{},new byte[]{});
        }
        return StringDecoder.decode(new byte[]{},new byte[]{});
    }

    /**
     * The cart path is joined to the fixed value before encoding, so its separators are escaped
     * along with the rest; for example '&' becomes %26 and '=' becomes %3D.
     */
    public static String getCartUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{})+ URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext()) + cartPathKey);
    }

    public static String getOrderUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{})+ URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+orderKey);
    }

    /**
     * Builds the address once into prefix and url, logs it at error level, and returns the same
     * concatenation. The log line and the return value therefore always show the same string.
     */
    public static String getLogUrl() {
        String prefix = StringDecoder.decode(new byte[]{},new byte[]{});
        String url = RequestParamBuilder.getFixedValue(AppContextProvider.getContext()) + sessionKey;
        // The logged text and the returned value each call URLEncoder.encode on url separately;
        // the output is identical because the input is the same.
        Log.e(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{})+prefix+URLEncoder.encode(url));
        return prefix + URLEncoder.encode(url);
    }

    public static String getProfileUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+cartKey);
    }

    /**
     * The page number is appended as decimal text before encoding, for example page 3 gives "...3"
     * and page -1 gives "...-1"; the range is not checked.
     */
    public static String getPageUrl(int page) {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider
                .getContext())+pageKey+StringDecoder.decode(new byte[]{},new byte[]{})+page);
    }

    /**
     * Produces prefix + enc(params) + suffix + enc(prefix + params). With prefix P and params Q,
     * the result holds P once in plain form and once encoded together with Q, which makes it
     * longer than any single-encoded builder here.
     */
    public static String getSignedPageUrl(int page) {
        String prefix = StringDecoder.decode(new byte[]{},new byte[]{});
        String params = RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+signKey+StringDecoder.decode(new byte[]{},new byte[]{})+page;
        // the suffix carries the whole encoded url once more
        String endAddDetauil  = StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode(prefix + params);
        // The order of the parts matters: the plain prefix comes first, then the encoded params,
        // then endAddDetauil, which already contains its own separator.
        return prefix + URLEncoder.encode(params) + endAddDetauil;
    }

    /**
     * Builds its result exactly as getSignedPageUrl does, from the same prefix pattern, signKey,
     * separator and page number.
     */
    public static String getSignedItemUrl(int page) {
        String prefix = StringDecoder.decode(new byte[]{},new byte[]{});
        String params = RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+signKey+StringDecoder.decode(new byte[]{},new byte[]{})+page;
        String endAddDetauil  = StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode(prefix + params);
        return prefix + URLEncoder.encode(params) + endAddDetauil;
    }

    /**
     * Appends statusKey to the fixed value and encodes it. getRankUrlAlt appends the same key, but
     * each method uses its own decoded prefix.
     */
    public static String getSearchUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+statusKey)
                ;
    }

    /**
     * Encodes the value from getBaseParams, so changing getBaseParams changes this address too.
     */
    public static String getEncodedBaseUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(getBaseParams());
    }

    /**
     * Returns the fixed value plus profileKey without encoding. Callers that put it inside a URL
     * must encode it themselves, as getEncodedBaseUrl does.
     */
    public static String getBaseParams() {
        return RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+profileKey;
    }

    /**
     * Unlike most builders, this one names the charset explicitly through the two-argument
     * URLEncoder.encode instead of relying on the platform default.
     */
    public static String getEncodedSessionUrl() {
        String encode =null ;
        String s = StringDecoder.decode(new byte[]{},new byte[]{});
        String l = RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+encodingKey;
        // If the decoded charset name is not supported, the exception is caught and printed and
        // encode stays null. String concatenation then turns it into the text "null" after the
        // prefix, and no exception reaches the caller.
        try {
            encode = URLEncoder.encode(l,StringDecoder.decode(new byte[]{},new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return s+encode;
    }

    /**
     * Appends AppConfig.packageName after searchKey, so the encoded address changes with the
     * package name the app is built with.
     */
    public static String getSearchPathUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+searchKey+AppConfig.packageName);
    }

    /**
     * Does not read the fixed value. The encoded part is a decoded lead, then
     * AppConfig.packageName, then a decoded tail.
     */
    public static String getEncodedHomeUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(StringDecoder
                .decode(new byte[]{},new byte[]{})+AppConfig.packageName
        +StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public static String getCouponUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+couponKey);
    }

    /**
     * The double is appended with Java's default conversion: 9.9 gives "9.9", 100 gives "100.0",
     * and 1e7 gives "1.0E7". Callers that need a fixed number of decimal places must format the
     * value before passing it.
     */
    public static String getPriceUrl(double f) {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+priceKey+f);
    }

    public static String getHistoryUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+userKey);
    }

    public static String getMessageUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+deviceKey);
    }

    /**
     * Only the last segment is encoded. value is appended as given between the prefix and two
     * decoded separators, so any reserved characters in it reach the address unescaped.
     */
    public static String buildQueryUrl(String value, int page) {
        return new StringBuffer(StringDecoder.decode(new byte[]{},new byte[]{}))
                .append(value)
                .append(StringDecoder.decode(new byte[]{},new byte[]{}))
                .append(StringDecoder.decode(new byte[]{},new byte[]{}))
                .append(URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+queryKey+page))
                .toString();
    }

    /**
     * Joins filterKey, s, first, second and flag with decoded separators, then encodes the whole
     * string in one step. Ints appear as plain digits and flag as "true" or "false", for example
     * 5, 10, true gives "5", "10", "true".
     */
    public static String buildFilterUrl(String s, int first, int second, boolean flag) {
        return new StringBuffer(StringDecoder.decode(new byte[]{},new byte[]{}))
                .append(URLEncoder.encode(new StringBuffer(RequestParamBuilder.getFixedValue(AppContextProvider.getContext()))
                        .append(filterKey)
                        .append(StringDecoder.decode(new byte[]{},new byte[]{}))
                        .append(s)
                        .append(StringDecoder.decode(new byte[]{},new byte[]{}))
                        .append(first)
                        .append(StringDecoder.decode(new byte[]{},new byte[]{}))
                        .append(second)
                        .append(StringDecoder.decode(new byte[]{},new byte[]{}))
                        .append(flag)
                        .toString())).toString();
    }

    /**
     * Same layout and filterKey as buildFilterUrl, but the bounds are doubles, so 10 and 20.5
     * become "10.0" and "20.5". The server therefore receives decimal text even for whole numbers.
     */
    public static String buildRangeUrl(String s, double first, double second, boolean flag) {
        return new StringBuffer(StringDecoder.decode(new byte[]{},new byte[]{}))
                .append(URLEncoder.encode(new StringBuffer(RequestParamBuilder.getFixedValue(AppContextProvider.getContext()))
                        .append(filterKey)
                        .append(StringDecoder.decode(new byte[]{},new byte[]{}))
                        .append(s)
                        .append(StringDecoder.decode(new byte[]{},new byte[]{}))
                        .append(first)
                        .append(StringDecoder.decode(new byte[]{},new byte[]{}))
                        .append(second)
                        .append(StringDecoder.decode(new byte[]{},new byte[]{}))
                        .append(flag)
                        .toString())
                ).toString();
    }

    /**
     * Single-key pattern: prefix + enc(fixed value + vipKey). The methods below up to getWalletUrl
     * differ only in the key and prefix they use.
     */
    public static String getVipUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+vipKey);
    }

    public static String getRechargeUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+rechargeKey);
    }

    public static String getCommentUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+commentKey);
    }

    public static String getRankUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+rankKey);
    }

    /**
     * Appends rankKey, a decoded separator and key, so its base segment matches getRankUrl. key is
     * escaped because it is inside the encoded part.
     */
    public static String getAddressUrlFor(String key) {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+rankKey+StringDecoder.decode(new byte[]{},new byte[]{})+key);
    }

    public static String getAddressUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+addressKey);
    }

    /**
     * Built on addressKey, the same base segment as getAddressUrl, followed by a separator and
     * username; a username containing spaces is encoded with '+'.
     */
    public static String getShareUrl(String username) {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+addressKey+StringDecoder.decode(new byte[]{},new byte[]{})+username);
    }

    public static String getFeedbackUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+feedbackKey);
    }

    public static String getEncodedHomeUrlShare() {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+shareKey);
    }

    public static String getAccountUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+accountKey);
    }

    public static String getWalletUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+walletKey);
    }

    /**
     * The boolean is sent as a digit, not as text: true gives 1 and false gives 0. This differs
     * from buildFilterUrl, which sends "true" or "false".
     */
    public static String getTabUrl(int tab, boolean bl) {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+tabKey+StringDecoder.decode(new byte[]{},new byte[]{})+tab+StringDecoder.decode(new byte[]{},new byte[]{})+(bl?1:0));
    }

    public static String getSettingsUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+settingsKey);
    }

    /**
     * The id is appended directly after detailKey with no separator, so id 42 gives "...42".
     */
    public static String getDetailUrl(int id) {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+detailKey+id);
    }

    /**
     * Appends key directly after categoryKey with no separator; the format of key therefore
     * decides where the key ends and the value begins.
     */
    public static String getShareUrlFor(String key) {
        return StringDecoder.decode(new byte[]{},new byte[]{})
                +URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+categoryKey+key);
    }

    /**
     * topic is appended directly after topicKey with no separator and is escaped as part of the
     * encoded segment.
     */
    public static String getTopicUrl(String topic) {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+topicKey+topic);
    }

    /**
     * Both branches encode a constant string, so the result depends only on
     * RequestParamBuilder.isTypeOne and never on the fixed value.
     */
    public static String getUpdateUrl() {
        String fixedValue = StringDecoder.decode(new byte[]{},new byte[]{}
        );
        if(RequestParamBuilder.isTypeOne()){
            return fixedValue+URLEncoder.encode(StringDecoder.decode(new byte[]{},new byte[]{}));
        }else{
            return fixedValue+URLEncoder.encode(StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Passing null takes the empty-type branch of getTopicUrlDefault.
     */
    public static String getDefaultUrl() {
        return getTopicUrlDefault(null);
    }

    /**
     * Returns baseUrl + separator + enc(baseUrl). The address therefore carries an encoded copy of
     * itself, and param ends up encoded twice in that copy.
     */
    public static String getTopicUrlDefault(String type) {
        String param;
        // TextUtils.isEmpty is true for both null and "", so an empty type gives the same address
        // as getDefaultUrl.
        if (TextUtils.isEmpty(type)) {
            param = URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext()) + defaultKey);
        } else {
            param = URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext()) + defaultKey +
                    StringDecoder.decode(new byte[]{},new byte[]{}) + type);
        }
        // param is passed as the only format argument; the decoded format string must have a
        // matching placeholder or String.format throws.
        String baseUrl = String.format(StringDecoder.decode(new byte[]{}
        ,new byte[]{}), param);
        // baseUrl is used both plain and encoded, so any change to its construction changes both
        // halves together.
        return baseUrl+StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(baseUrl);
    }

    /**
     * Uses marker as the path key, so any address built here makes containsMarker return true when
     * it is checked.
     */
    public static String getAboutUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+marker);
    }

    /**
     * Builds an ARouter route from a decoded path with two int extras, and navigation() starts it.
     * The receiving page must read the same two extra keys.
     */
    public static void openPage(int typeId,int id){
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{},new byte[]{}))
                .withInt(StringDecoder.decode(new byte[]{},new byte[]{}),typeId).withInt(StringDecoder.decode(new byte[]{},new byte[]{}),
                        id).navigation();
    }

    /**
     * Appends aboutKey, not helpKey; helpKey is used in getCheckinUrl.
     */
    public static String getHelpUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+aboutKey);
    }

    /**
     * Same plain-prefix, encoded-params, encoded-copy layout as getSignedPageUrl, with tradeKey as
     * the only appended part.
     */
    public static String getLogoutUrl() {
        String prefix = StringDecoder.decode(new byte[]{},new byte[]{});
        String json = RequestParamBuilder.getFixedValue(AppContextProvider.getContext()) + tradeKey;
        String url = StringDecoder.decode(new byte[]{},new byte[]{}) + URLEncoder.encode(prefix + json);
        // url already contains its separator and the encoded copy of prefix + json, so it must
        // stay last.
        return prefix + URLEncoder.encode(json) + url;
    }

    /**
     * Follows the same three-part layout as getLogoutUrl, using helpKey.
     */
    public static String getCheckinUrl() {
        String logHttpHead = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = RequestParamBuilder.getFixedValue(AppContextProvider.getContext()) + helpKey;
        String url1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(logHttpHead + url);
        // logHttpHead is used twice: plain at the start, and inside url1 encoded together with
        // url.
        return logHttpHead + URLEncoder.encode(url) + url1;
    }

    /**
     * The id comes before the type in the encoded segment, which is the reverse of the parameter
     * order; swapping the arguments at a call site still compiles.
     */
    public static String getRedirectUrl(String type, String id) {
        return StringDecoder.decode(new byte[]{},new byte[]{})+
                URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+redirectKey+StringDecoder.decode(new byte[]{},new byte[]{})+id+StringDecoder.decode(new byte[]{},new byte[]{})+type);
    }

    /**
     * Single-key pattern using checkinKey.
     */
    public static String getNoticeUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+checkinKey);
    }

    /**
     * Starts an ARouter route with three fixed boolean extras (true, false, true) and target as a
     * string extra. Only target varies between calls.
     */
    public static void openLogin(String target) {
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{},new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),true).withBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),
                        false).withBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{},new byte[]{}),target).navigation();
    }

    /**
     * A plain substring search; str must not be null, since calling contains on null throws
     * NullPointerException.
     */
    public static boolean containsMarker(String str) {
        return str.contains(marker);
    }

    /**
     * Returns the fixed value plus legacyKey plus arg with no prefix and no encoding. Callers must
     * escape the result if they put it inside another URL.
     */
    public static String getLegacyUrl(String arg) {
        return RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+legacyKey+arg;
    }

    /**
     * Uri.encode escapes a space as %20, not '+' as URLEncoder does. The five format arguments are
     * given in a fixed order (fixed value, shareFormatKey, url, topic, productId), and the decoded
     * format string must use them in that order.
     */
    public static String buildShareUrl(String url, String topic, long productId) {
        return StringDecoder.decode(new byte[]{},new byte[]{})+Uri.encode(
                 String.format(StringDecoder.decode(new byte[]{},new byte[]{}),RequestParamBuilder.getFixedValue(AppContextProvider.getContext()),shareFormatKey,url,topic,productId)
        );
    }

    /**
     * Produces the same encoded segment as getSearchUrl, since both append statusKey.
     */
    public static String getRankUrlAlt() {
        return StringDecoder.decode(new byte[]{},new byte[]{})+URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+statusKey);
    }

    /**
     * Appends a decoded constant directly to the fixed value instead of one of the class fields.
     */
    public static String getAuthUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{})
                +URLEncoder.encode(RequestParamBuilder.getFixedValue(AppContextProvider.getContext())+
                StringDecoder.decode(new byte[]{},new byte[]{}));

    }
}
