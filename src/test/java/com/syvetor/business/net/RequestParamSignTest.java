package com.syvetor.business.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import unnamed.AppConfig;

/**
 * The phead's field names are hidden (all ""), so each put replaces the one before and the phead holds only its
 * last field, the sign: md5 (lower hex) of package name + device id (when sent) + the time in ms.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestParamSignTest {
    private static final String K = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /** The sign is one of md5(prefix + t) for t taken while the phead was built. */
    private static void assertSigned(JSONObject phead, String prefix, long from, long to) throws Exception {
        assertEquals(1, phead.length());
        String sign = phead.getString(K);
        boolean found = false;
        for (long t = from; t <= to && !found; t++) {
            found = md5(prefix + t).equals(sign);
        }
        assertTrue(sign, found);
    }

    @Test
    public void pheadCarriesTheSignAndUrlsCarryFlagsAndTime() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String deviceId = RequestParamBuilder.getDeviceIdentifier(context);

        long from = System.currentTimeMillis();
        JSONObject withDevice = RequestParamBuilder.buildBaseParams(context);
        JSONObject withoutDevice = RequestParamBuilder.buildFullParams(context, false, false);
        long to = System.currentTimeMillis();
        assertSigned(withDevice, AppConfig.packageName + deviceId, from, to);
        assertSigned(withoutDevice, AppConfig.packageName, from, to);
        assertEquals(0, RequestParamBuilder.buildFullParams(null, true, true).length());
        assertEquals(withDevice, RequestParamBuilder.wrapJsonPayload(withDevice, false).get(K));   // data put last

        // URL: host + path + id + (1 for release, 0 for test) + "0" + time
        from = System.currentTimeMillis();
        String release = RequestParamBuilder.buildSignedQueryWithHost(7, "/gift", "http://h", false);
        String test = RequestParamBuilder.composeSignedQuery("http://h", "/gift", "/svc", true);
        to = System.currentTimeMillis();
        long releaseTime = Long.parseLong(release.substring("http://h/gift710".length()));
        long testTime = Long.parseLong(test.substring("http://h/svc/gift00".length()));
        assertTrue(release.startsWith("http://h/gift710") && releaseTime >= from && releaseTime <= to);
        assertTrue(test.startsWith("http://h/svc/gift00") && testTime >= from && testTime <= to);

        // The host set by the debug panel is used in debug mode only.
        ChannelStore.getInstance().setChannel("http://127.0.0.1:9/");
        assertEquals(AppConfig.pushTokenKey, RequestParamBuilder.resolveBaseUrl(false));
        assertEquals("http://127.0.0.1:9/", RequestParamBuilder.resolveBaseUrl(true));
    }
}
