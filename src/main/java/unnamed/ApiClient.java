/*
 * Submits JSON bodies to a remote server, with one public method per body shape, and reports
 * results only through the Volley listeners the caller passes in. Each method passes a decoded
 * path to b(...), fills a JSONObject, and hands the URL, body and listeners to one of two
 * inherited builder chains: the one started by d() for plain bodies, or the one started by m.a(b)
 * for encrypted and raw bodies. The encrypted methods stamp an inner object with nextSequence(),
 * AES-encrypt its string form and put the cipher text under a single key of an outer object. The
 * only state shared between calls is the sequence counter. Exceptions raised while building a body
 * are caught and printed, so no request method throws to its caller.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class ApiClient extends com.polestar.core.base.net.b {

    /**
     * Seeded with the current wall-clock milliseconds plus the hash of a random UUID, so two
     * clients built in the same millisecond are unlikely to start from the same value; the hash is
     * an int and may be negative, which only shifts the starting point.
     */
    private long sequence = System.currentTimeMillis() + UUID.randomUUID().hashCode();

    /**
     * Advances the counter by the current System.nanoTime() and returns the new total, so each
     * encrypted body carries a fresh number; for example, a counter of 1000 with nanoTime 50
     * returns 1050, and a later call with nanoTime 60 returns 1110.
     */
    private long nextSequence() {
        long startTime = System.currentTimeMillis();
        
        long result;
        // nanoTime has an arbitrary origin and is not wall-clock time, so the returned values are
        // only useful as distinct markers, not as timestamps.
        sequence += System.nanoTime();
        result = sequence;
        
        long endTime = System.currentTimeMillis();
        // The wall time spent in the method body is compared with a fixed threshold, and the
        // elapsed value is printed with a decoded suffix only when it is exceeded; every method
        // repeats this check, and it never changes what the method returns or sends.
        if (endTime - startTime > 1685674298097L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return result;
    }

    /**
     * The constructor is protected, so only classes in this package or subclasses can create a
     * client.
     */
    protected ApiClient(Context context) {
        super(context);
    }

    /**
     * Supplies the inherited hook with a string decoded on each call; it is held locally as
     * serverUrl and returned unchanged.
     */
    @Override
    protected String e_() {
        long startTime = System.currentTimeMillis();
        
        String serverUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674298097L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return serverUrl;
    }

    /**
     * 不带任何参数的上报
     */
    public void postEmpty(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        
        // The decoded path is passed through the inherited b(...) and its result is used as the
        // request URL for this body.
        String url = b(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            // No fields are added, so the body sent is an empty JSON object; the chain receives
            // the URL, body, success and error listeners and the int 1, in that order.
            d()
                    .a(url)
                    .a(jsonObject)
                    .a(listener)
                    .a(errorListener)
                    .a(1)
                    .a()
                    .a();
        } catch (Exception e) {
            // A failure is printed and no request goes out, so neither listener is called for this
            // attempt.
            e.printStackTrace();
        }
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674298098L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 带单一字符串参数的提交
     */
    public void postValue(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        
        String url = b(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            // With org.json, putting a null value removes the key, so a null value sends the same
            // empty object as postEmpty.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            d()
                    .a(url)
                    .a(jsonObject)
                    .a(listener)
                    .a(errorListener)
                    .a(1)
                    .a()
                    .a();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674298098L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加密上报：参数先记录日志，再以 AES 加密后整体提交
     */
    public void postEncrypted(String value, int type, Double nValue
            , Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        
        String url = b(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject outerJson = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            // The optional number is rounded to three decimals by toScaledDecimal and sent as a
            // string, so 1.23456 goes out as "1.235"; a null nValue leaves the key out, and NaN or
            // infinity makes BigDecimal throw, which the catch below prints, and no request is
            // sent.
            if (nValue != null)
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), toScaledDecimal(nValue).toString());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            // The sequence number is drawn only after the other fields are in place, so a body
            // that fails to build earlier never advances the counter.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextSequence());
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
            // The whole inner object is serialized and encrypted as one string, so the server sees
            // none of its fields in clear.
            String encryptedString = AESUtils.encrypt(jsonObject.toString());
            // The outer body holds just the cipher text under one key and goes to the chain
            // started by m.a(b); the last call there is b(), not the a() that ends the plain
            // chain.
            outerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedString);
            ((com.polestar.core.base.net.m) com.polestar.core.base.net.m
                    .a(b)
                    .a(url)
                    .a(outerJson)
                    .a(listener)
                    .a(errorListener)
                    .a(1)
                    .a()).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674298098L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 带更多字段的加密上报，为空的浮点字段不提交
     */
    public void postEncryptedDetailed(String value, int type, Double nValue, String packageName,
                                      Double seq, String versionName, String token,
                                      String tokenName, String closeTime,
                                      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        
        String url = b(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject outerJson = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            if (nValue != null)
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), toScaledDecimal(nValue).toString());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
            // seq is sent as a JSON number; org.json rejects NaN and infinite doubles with a
            // JSONException, which drops the whole request through the catch.
            if (seq != null) jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), seq.doubleValue());
            // Null string fields such as tokenName, versionName, closeTime, token or packageName
            // are removed by put, so the inner object carries only the ones that are set.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tokenName);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), versionName);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), closeTime);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextSequence());
            AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
            String encryptedString = AESUtils.encrypt(jsonObject.toString());
            outerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedString);
            ((com.polestar.core.base.net.m) com.polestar.core.base.net.m
                    .a(b)
                    .a(url)
                    .a(outerJson)
                    .a(listener)
                    .a(errorListener)
                    .a(1)
                    .a()).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674298098L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加密上报，不记录日志
     */
    public void postEncryptedValue(String value, int type, Double nValue
            , Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        
        String url = b(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject outerJson = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            if (nValue != null)
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), toScaledDecimal(nValue).toString());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextSequence());
            // The body is built and encrypted as in postEncrypted, but nothing is logged before
            // encryption.
            String encryptedString = AESUtils.encrypt(jsonObject.toString());
            outerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedString);
            ((com.polestar.core.base.net.m) com.polestar.core.base.net.m
                    .a(b)
                    .a(url)
                    .a(outerJson)
                    .a(listener)
                    .a(errorListener)
                    .a(1)
                    .a()).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674298098L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报 type 与一个字符串值
     */
    public void postPair(String value, int type,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        
        String url = b(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            // type and value go unencrypted through the d() chain; a null value removes that key
            // and leaves only type.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            d()
                    .a(url)
                    .a(jsonObject)
                    .a(listener)
                    .a(errorListener)
                    .a(1)
                    .a()
                    .a();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674298098L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 单个字段值原样提交，不加密
     */
    public void postRaw(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        
        String url = b(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject outerJson = new JSONObject();
            // The caller's string is sent as is through the same chain as the encrypted bodies,
            // without the inner object or the sequence number.
            outerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            ((com.polestar.core.base.net.m) com.polestar.core.base.net.m
                    .a(b)
                    .a(url)
                    .a(outerJson)
                    .a(listener)
                    .a(errorListener)
                    .a(1)
                    .a()).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674298098L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 带单一字符串参数的提交
     */
    public void submitValue(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        
        String url = b(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            // Builds the same one-field body as postValue and sends it through the d() chain.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            d()
                    .a(url)
                    .a(jsonObject)
                    .a(listener)
                    .a(errorListener)
                    .a(1)
                    .a()
                    .a();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674298098L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 浮点值统一保留三位小数（四舍五入）后提交
     */
    public BigDecimal toScaledDecimal(double x) {
        long startTime = System.currentTimeMillis();
        
        // new BigDecimal(double) uses the exact binary value of x, so a decimal that cannot be
        // stored exactly, such as 0.1, is rounded from its binary expansion; 1.23456 becomes
        // 1.235. NaN or infinity throws NumberFormatException to the caller.
        final BigDecimal result = new BigDecimal(x).setScale(3/*保留三位小数*/, BigDecimal.ROUND_HALF_UP);
        
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674298098L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return result;
    }
}
