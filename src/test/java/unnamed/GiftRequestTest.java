/*
 * Sends gift requests through GiftRequester to a local StandInServer and checks how each answer
 * reaches the callbacks. setUp starts a fresh server, turns on debug mode and sets the timeout
 * setting to zero; tearDown turns debug off and stops the server. post points ChannelStore at a
 * host and starts one request with an empty JSONObject. It then idles the main looper until either
 * callback has stored a result. The test checks the decoded payload, the error message for both
 * server answers, and that an empty host sends nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.net.ChannelStore;
import com.syvetor.business.net.CommonServerError;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.vipgift.StringDecoder;

import localserver.StandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** A gift request through GiftRequester: compressed payload to the host; the answer goes through the success rule. */
@RunWith(RobolectricTestRunner.class)
public class GiftRequestTest {
    /**
     * The key under which the server and the payload fields are read; it is also passed as each of
     * the server's four constructor arguments.
     */
    private static final String K = StringDecoder.decode(new byte[]{}, new byte[]{});
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(K, K, K, K).start();
        AppContextProvider.setDebug(true);                  // the host is read from HostManager in debug mode
        AppSettings.getInstance().setTimeoutSeconds(0);
    }

    @After
    public void tearDown() {
        AppContextProvider.setDebug(false);
        server.stop();
    }

    private Object post(String host) throws Exception {
        ChannelStore.getInstance().setChannel(host);
        AtomicReference<Object> result = new AtomicReference<>();
        // The success and error callbacks both write the same reference, so the wait loop ends on
        // whichever answer comes first.
        GiftRequester.getInstance().postRequest(new JSONObject(), result::set, result::set);
        // Idling the main looper runs callbacks posted to it; with 200 rounds of 25 ms this gives
        // about five seconds before null is returned.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return result.get();
    }

    @Test
    public void giftPayloadReachesTheServerAndItsAnswersComeBackAsServerErrors() throws Exception {
        // Taken before the request, so the payload's timestamp can be bracketed between this value
        // and the time after the answer.
        long from = System.currentTimeMillis();
        Object answer = post(server.baseUrl());
        // The success envelope (code 1) fails the rule, as code and errorCode are read under one hidden name.
        assertTrue(answer instanceof CommonServerError);
        assertEquals("{\"\":1}", ((CommonServerError) answer).getMessage());
        // The body nests an object under K whose own K field is the encoded payload string.
        String encoded = new JSONObject(server.received().get(0).body).getJSONObject(K).getString(K);
        // Decoding reverses the encoding: Base64 without line wraps, then LzCodec decompression,
        // then the UTF-8 text parsed as JSON.
        JSONObject items = new JSONObject(new String(LzCodec.decompress(Base64.decode(encoded, Base64.NO_WRAP)),
                StandardCharsets.UTF_8));
        assertTrue(items.getLong(K) >= from && items.getLong(K) <= System.currentTimeMillis());   // time put last

        // From here on the server answers with code -1, which must come back as a
        // CommonServerError carrying that code.
        server.answerError(-1, "refused");
        assertEquals("{\"\":-1}", ((CommonServerError) post(server.baseUrl())).getMessage());

        Object noHost = post("");                           // no host: Volley's own error, nothing sent
        assertFalse(noHost instanceof CommonServerError);
        // Only the first two posts reached the server; the empty-host post added nothing.
        assertEquals(2, server.received().size());
    }
}
