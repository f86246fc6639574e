/*
 * Turns a JSON object whose values are RSA-encrypted strings into plain data. decodeConfigMap
 * walks each key, decrypts its value through decryptConfig with the fixed private key, and parses
 * the result with parseSourceFields into a list of four fields. reportConfig decrypts the values
 * in the same way, puts each decrypted JSON object back under its key, and logs the whole object,
 * but only when AdConfig is enabled. JSON errors are printed to the stack trace rather than
 * thrown.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptedConfigParser {
    /**
     * Every decryption in this class uses this one key through RSAUtils.decryptByPrivate.
     */
    private static final String privateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Empty or null input gives an empty map. If the outer JSON fails to parse, the exception is
     * caught and the map is returned with whatever entries were put before the failure. Example:
     * {"a":"<cipher>"} becomes {"a":[adId, adType, adSource, sourceId]}.
     */
    public static Map<String, List<String>> decodeConfigMap(String encodedConfigMap) {
        long l1 = System.currentTimeMillis();
        Map<String, List<String>> configMap = new HashMap<>();
        if (TextUtils.isEmpty(encodedConfigMap)) {
            long l2 = System.currentTimeMillis();
            if (l2 - l1 > 1685674297513L) {
                System.out.println((l2 - l1)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return configMap;
        }
        try {
            JSONObject configObject = new JSONObject(encodedConfigMap);
            Iterator<String> ids = configObject.keys();
            while (ids.hasNext()) {
                String id = ids.next();
                // optString turns a non-string value into its string form instead of failing.
                String encodedContent = configObject.optString(id);
                List<String> sourceFields = new ArrayList<>();
                if (!TextUtils.isEmpty(encodedContent)) {
                    String contentJson = decryptConfig(encodedContent);
                    // A value that decrypts to an empty string is not parsed and keeps an empty
                    // list.
                    if (!TextUtils.isEmpty(contentJson)) {
                        //decode content list.
                        sourceFields.addAll(parseSourceFields(contentJson));
                    }
                }
                // The key is stored even when its list is empty, so every key of the input appears
                // in the result.
                configMap.put(id, sourceFields);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l2 = System.currentTimeMillis();
        if (l2 - l1 > 1685674297513L) {
            System.out.println((l2 - l1)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configMap;
    }

    /**
     * 解密配置内容
     */
    public static String decryptConfig(String encryptedContent) {
        long l1 = System.currentTimeMillis();
        // The result is returned without any check; callers test it with TextUtils.isEmpty or hand
        // it to a JSON parser.
        String decryptContent = RSAUtils.decryptByPrivate(encryptedContent, privateKey);
        long l2 = System.currentTimeMillis();
        if (l2 - l1 > 1685674297513L) {
            System.out.println((l2 - l1)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decryptContent;
    }

    /**
     * Missing fields default to "", so a successful parse always yields exactly four entries in
     * the order adId, adType, adSource, sourceId. Content that is not a JSON object throws before
     * any add and yields an empty list. The exception is caught here, so decodeConfigMap's loop
     * continues with the next key.
     */
    private static List<String> parseSourceFields(String content) {
        long l1 = System.currentTimeMillis();
        List<String> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(content);
            String adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String adType = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String adSource = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String sourceId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            list.add(adId);
            list.add(adType);
            list.add(adSource);
            list.add(sourceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l2 = System.currentTimeMillis();
        if (l2 - l1 > 1685674297513L) {
            System.out.println((l2 - l1)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }


    /**
     * Only logs the decrypted form and changes no stored state. It does nothing when AdConfig is
     * disabled, and empty input logs a warning and returns early.
     */
    public static void reportConfig(String encryptedConfig) {
        long l1 = System.currentTimeMillis();
        if (!AdConfig.isEnabled()) {
            long l2 = System.currentTimeMillis();
            if (l2 - l1 > 1685674297513L) {
                System.out.println((l2 - l1)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(encryptedConfig)) {
            AdLogger.logWarn(null,StringDecoder.decode(new byte[]{},  new byte[]{}));
            long l2 = System.currentTimeMillis();
            if (l2 - l1 > 1685674297513L) {
                System.out.println((l2 - l1)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject configObject;
        try {
            configObject = new JSONObject(encryptedConfig);
            Iterator<String> ids = configObject.keys();
            while (ids.hasNext()) {
                String id = ids.next();
                String encodedContent = configObject.optString(id);
                if (!TextUtils.isEmpty(encodedContent)) {
                    // Unlike decodeConfigMap, the decrypted text is not checked for emptiness
                    // before it is parsed.
                    String contentJson = decryptConfig(encodedContent);
                    // The value under the same key is replaced during the key walk. If the
                    // decrypted text is not a JSON object, this throws a JSONException and jumps
                    // to the catch below.
                    configObject.put(id,new JSONObject(contentJson));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // After any JSON error the log shows {} rather than a mix of decrypted and encrypted
            // values.
            configObject = new JSONObject();
        }
        String content = configObject.toString();
        AdLogger.logInfo(null,StringDecoder.decode(new byte[]{},  new byte[]{}) + content);
        long l2 = System.currentTimeMillis();
        if (l2 - l1 > 1685674297513L) {
            System.out.println((l2 - l1)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
