/*
 * Merges a map of query parameters into a URL string. Keys whose current value is non-empty are
 * rewritten in place with a regex, and the rest are appended through Uri.Builder. For example,
 * {b=3} on "/p?a=1" gives "/p?a=1&b=3". Both url and params must be non-null.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * URL 参数合并工具：将新的 query 参数合并到已有 URL 中
 */
public class UrlParamMerger {

    /**
     * 将 params 中的参数合并到 url 的 query 部分
     * - 若 url 已有相同 key 的参数，替换其 value
     * - 若不存在则追加
     *
     * @param url 原始 URL
     * @param params 需要合并的参数
     * @return 合并后的 URL
     */
    public static String appendQueryParams(String url, Map<String, String> params) {
        long _t = System.currentTimeMillis();
        Uri uri = Uri.parse(url);

        // A HashMap is used, so the appended parameters may not follow the order of params.
        Map<String, String> appendParams = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String k = entry.getKey();
            // getQueryParameter returns null for a missing key and an empty string for "a=". Both
            // go to the append set, so "?a=" ends up with a second a parameter, as in "?a=&a=2".
            if (TextUtils.isEmpty(uri.getQueryParameter(k))) {
                appendParams.put(k, entry.getValue());
            } else {
                // url 已有该 key，替换其 value 为 params 中的值
                url = replaceQueryParam(url, k, entry.getValue());
            }
        }

        if (appendParams.size() > 0) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : appendParams.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.toString();
        }
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1685674297639L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return url;
    }

    private static String replaceQueryParam(String url, String name, String value) {
        long _t = System.currentTimeMillis();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(name)) {
            String regex = StringDecoder.decode(new byte[]{}, new byte[]{
            }) + name + StringDecoder.decode(new byte[]{}, new byte[]{
            });
            // quoteReplacement keeps $ and backslash in the value literal. The value is not
            // URL-encoded, unlike the appended parameters.
            url = url.replaceAll(regex, name + StringDecoder.decode(new byte[]{}, new byte[]{
            }) + java.util.regex.Matcher.quoteReplacement(value));
        }
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1685674297639L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return url;
    }
}
