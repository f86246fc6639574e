/*
 * Swaps placeholder patterns in text for a channel name or the app label, and maps numeric channel
 * codes to fixed labels. getChannelName resolves the name once from AdConfig and keeps it in
 * channelCache, and both channel replacement methods read the name through it.
 * replacePackagePlaceholders fetches the app label through AppUtils2 on first use and keeps it in
 * packageNameCache. Both caches are static and are refilled only while they hold null or an empty
 * string. mapCodeToLabel and isVipCode parse the code as a decimal int and test closed ranges;
 * unparseable input falls back to the raw code or to false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfig;

/**
 * 渠道文案统一替换工具类
 */
public class ChannelTextHelper {

    /**
     * Resolved channel name. Null or empty means getChannelName resolves it again, and because the
     * field is public, assigning null elsewhere forces a fresh lookup on the next call.
     */
    public static String channelCache;
    /**
     * App label cached by replacePackagePlaceholders. An empty label from AppUtils2 leaves it
     * unfilled, so the lookup repeats on later calls.
     */
    private static String packageNameCache;

    /** 文本中需替换为渠道名称的占位符（正则） */
    public static final String placeholderRegex = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 文本中需替换为应用名称的占位符（正则） */
    public static final String packageNamePlaceholderRegex = StringDecoder.decode(new byte[]{}, new byte[]{});

    // region 渠道码标签

    /** 渠道码 17400 ~ 17499 */
    public static String label17400 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 渠道码 14000 ~ 14499 */
    public static String label14000 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 渠道码 15000 ~ 15099 */
    public static String label15000 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 渠道码 15100 ~ 15999 */
    public static String label15100 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 渠道码 -1 ~ 1499 */
    public static String rangeDefaultLabel = StringDecoder.decode(new byte[]{}, new byte[]{});

    // endregion

    // region 渠道文案替换

    /** 替换 TextView 当前文本中的渠道占位符 */
    public static void applyChannelText(TextView textView) {
        long _t = System.currentTimeMillis();
        if (textView == null) {
            long _cost2 = System.currentTimeMillis() - _t; if (_cost2 > 1685674297638L) System.out.println(_cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Only text whose runtime type is String is rewritten. A Spanned or any other CharSequence
        // is left as it is, so styled text keeps its spans here.
        CharSequence text = textView.getText();
        if (text instanceof String) {
            textView.setText(((String) text).replaceAll(placeholderRegex, getChannelName()));
        }
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1685674297638L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** 替换传入字符串中的渠道占位符 */
    public static String replaceChannelPlaceholders(String text) {
        long _t = System.currentTimeMillis();
        // Null or empty input comes back as the same reference, and getChannelName is not called.
        if (TextUtils.isEmpty(text)) { long _cost2 = System.currentTimeMillis() - _t; if (_cost2 > 1685674297638L) System.out.println(_cost2 + StringDecoder.decode(new byte[]{}, new byte[]{})); return text; }
        String __ret = text.replaceAll(placeholderRegex, getChannelName()); long _cost2 = System.currentTimeMillis() - _t; if (_cost2 > 1685674297638L) System.out.println(_cost2 + StringDecoder.decode(new byte[]{}, new byte[]{})); return __ret;
    }

    /** 返回当前渠道名称（优先取 AdConfig 配置中的名称），结果会被缓存 */
    public static String getChannelName() {
        long _t = System.currentTimeMillis();
        if (!TextUtils.isEmpty(channelCache)) {
            String __ret = channelCache; long _cost2 = System.currentTimeMillis() - _t; if (_cost2 > 1685674297638L) System.out.println(_cost2 + StringDecoder.decode(new byte[]{}, new byte[]{})); return __ret;
        }
        // Resolution order: a non-empty name from AdConfig params wins. Otherwise a decoded name
        // is used only if the channel code equals a decoded code string. Failing both, the decoded
        // default set on the next line stays. Null params count as an empty name.
        String code = AdConfig.getChannelCode();
        String channelName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String vipChanelCode = (AdConfig.getParams() != null) ? AdConfig.getParams().getChannelName() : "";
        if (!TextUtils.isEmpty(vipChanelCode)) {
            channelName = vipChanelCode;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{
        }).equals(code)) {
            channelName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Whatever was chosen is cached, so later calls return it without reading AdConfig again,
        // even if the channel code changes afterwards.
        channelCache = channelName; long _cost2 = System.currentTimeMillis() - _t; if (_cost2 > 1685674297638L) System.out.println(_cost2 + StringDecoder.decode(new byte[]{}, new byte[]{})); return channelName;
    }

    // endregion

    // region 包名替换

    /**
     * 替换文本中的应用名称占位符，应用名称取一次后缓存
     */
    public static String replacePackagePlaceholders(Context context, String text) {
        long _t = System.currentTimeMillis();
        // A null context or empty text returns text unchanged, and the app label is not fetched.
        if (context == null || TextUtils.isEmpty(text)) {
            long _cost2 = System.currentTimeMillis() - _t; if (_cost2 > 1685674297638L) System.out.println(_cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return text;
        }
        if (TextUtils.isEmpty(packageNameCache)) {
            packageNameCache = AppUtils2.getAppLabel(context, context.getPackageName());
        }
        String __ret = text.replaceAll(packageNamePlaceholderRegex, packageNameCache);
        long _cost2 = System.currentTimeMillis() - _t; if (_cost2 > 1685674297638L) System.out.println(_cost2 + StringDecoder.decode(new byte[]{}, new byte[]{})); return __ret;
    }

    // endregion

    // region 渠道码映射

    /** 根据渠道码字符串返回对应的标签，不在已知范围内时原样返回 */
    public static String mapCodeToLabel(String code) {
        long _t = System.currentTimeMillis();
        String label = code;
        if (!StringUtils.isTrimEmpty(code)) {
            try {
                // parseInt rejects surrounding spaces and non-digits, so " 14200" or "abc" throws,
                // is caught below, and the raw code is returned. The ranges do not overlap, so
                // branch order does not change the result. "14200" gives label14000 and "15050"
                // gives label15000, while "1500" or "-2" match no range and come back unchanged.
                int numCode = Integer.parseInt(code);
                if (14000 <= numCode && numCode <= 14499) {
                    label = label14000;
                } else if (15100 <= numCode && numCode <= 15999) {
                    label = label15100;
                } else if (-1 <= numCode && numCode <= 1499) {
                    label = rangeDefaultLabel;
                } else if (15000 <= numCode && numCode <= 15099) {
                    label = label15000;
                } else if (17400 <= numCode && numCode <= 17499) {
                    label = label17400;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long _cost2 = System.currentTimeMillis() - _t; if (_cost2 > 1685674297638L) System.out.println(_cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return label;
    }

    /** 返回当前渠道码是否在 14000~14499 段内 */
    public static boolean isVipCode() {
        long _t = System.currentTimeMillis();
        int numCode;
        try {
            // Uses the same 14000 to 14499 range as label14000, but the code is read from
            // AdConfig. A null or non-numeric code raises NumberFormatException and yields false.
            numCode = Integer.valueOf(AdConfig.getChannelCode());
        } catch (NumberFormatException e) {
            long _cost2 = System.currentTimeMillis() - _t; if (_cost2 > 1685674297638L) System.out.println(_cost2 + StringDecoder.decode(new byte[]{}, new byte[]{})); return false;
        }
        boolean isVip = (14000 <= numCode && numCode <= 14499);
        long _cost2 = System.currentTimeMillis() - _t; if (_cost2 > 1685674297638L) System.out.println(_cost2 + StringDecoder.decode(new byte[]{}, new byte[]{})); return isVip;
    }

    // endregion
}
