/*
 * Dispatches a JSON routing string through several routes in turn and helps fill Intent extras.
 * route first acts on an optional nested JSON object: it passes a redirect string to a core call,
 * sends a value to statistics and may start an activity class supplied by the core. It then offers
 * the whole string to two static methods found by reflection at class load. IntentRouteChain is
 * used only when neither method returns true. buildPayload assembles a JSON string from a scenario
 * and an embedded object, and the two put methods copy strings into an Intent's extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkHelper {
    /**
     * Both methods are resolved once in the static block; either stays null when its class or
     * method cannot be found, and route then skips it.
     */
    private static Method routeMethod;
    private static Method fallbackRouteMethod;

    static {
        Method m = null, m2 = null;
        // Each lookup has its own try, so failing to resolve the first method does not stop the
        // second from being resolved.
        try {
            m = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception ignored) {
        }
        try {
            m2 = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception ignored2) {
        }
        routeMethod = m;
        fallbackRouteMethod = m2;
    }

    public static void route(Context context, String jsonStr) {
        final long start = System.currentTimeMillis();
        boolean res = false;
        try {
            // Malformed JSON, or any failure in this block, is swallowed so that the reflective
            // routes below still run.
            JSONObject rootJson = new JSONObject(jsonStr);
            JSONObject adJson = rootJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (adJson != null) {
                String redirectUrl = adJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // optString yields an empty string for a missing key, and this check skips that
                // case as well as an explicitly empty value.
                if (!TextUtils.isEmpty(redirectUrl)) {
                    com.polestar.core.adcore.core.j.k(redirectUrl);
                }
                com.polestar.core.statistics.b.d(adJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // An activity starts only when the flag is present and true and the core object
                // and its activity class are both non-null; a missing flag defaults to false.
                if (adJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false) && com.polestar.core.adcore.core.j.b() != null && com.polestar.core.adcore.core.j.b().aX() != null) {
                    Intent intent = new Intent(context, com.polestar.core.adcore.core.j.b().aX());
                    // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed when the
                    // Context is not an Activity.
                    intent.addFlags(0x10000000);
                    context.startActivity(intent);
                }
            }
        } catch (Exception ignored) {
        }
        try {
            if (routeMethod != null) {
                // The reflected methods are static, so null is the receiver; a thrown exception or
                // a null result is swallowed and leaves res false.
                res = (boolean) routeMethod.invoke(null, context, jsonStr);
            }
        } catch (Exception ignored2) {
        }
        try {
            // The fallback is tried only when the first method is absent, fails or returns false.
            if (!res && fallbackRouteMethod != null) {
                res = (boolean) fallbackRouteMethod.invoke(null, context, jsonStr);
            }
        } catch (Exception ignored3) {
        }
        if (!res) {
            // Last resort; its own boolean result is not used, so route gives callers no
            // indication of whether anything handled the string.
            IntentRouteChain.route(context, jsonStr);
        }
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297625L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void putJsonExtras(Intent intent, JSONObject extraObjects) {
        final long start = System.currentTimeMillis();
        // A null intent or source object leaves the intent unchanged.
        if (intent == null || extraObjects == null) {
            final long duration = System.currentTimeMillis() - start;
            if (duration > 1685674297625L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // optString returns an empty string for an absent key, so once both arguments are non-null
        // the extra is always written, possibly empty.
        String extrasStr = extraObjects.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extrasStr);
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297625L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void putStringExtras(Intent intent, String traceId, String extras) {
        final long start = System.currentTimeMillis();
        // Without a traceId nothing is written, not even the extras string.
        if (intent == null || TextUtils.isEmpty(traceId)) {
            final long duration = System.currentTimeMillis() - start;
            if (duration > 1685674297625L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), traceId);
        if (!TextUtils.isEmpty(extras)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extras);
        }
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297625L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String buildPayload(String scenario, String extraJson) {
        final long start = System.currentTimeMillis();
        JSONObject rootObj = new JSONObject();
        try {
            rootObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scenario);
            // If extraJson is not valid JSON, the scenario put above has already happened, so the
            // exception is printed and a payload holding only the scenario is returned.
            rootObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(extraJson));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String res = rootObj.toString();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297625L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }
}
