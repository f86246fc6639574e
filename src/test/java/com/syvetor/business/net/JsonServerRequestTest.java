/*
 * Runs JsonServerRequest against a local HTTP server that each test starts fresh and stops
 * afterwards. Every request goes through the default Volley queue, and the test thread pumps the
 * main looper until one of the listeners fires. The success and error listeners both write into
 * one AtomicReference, so whichever arrives first ends the wait, and the helpers turn it into a
 * VolleyError or null. The server records each request it receives, so tests can check the body
 * and the method that were sent.
 */
package com.syvetor.business.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;

import localserver.StandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class JsonServerRequestTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // One decoded string fills all four of the server's constructor arguments.
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        server = new StandInServer(key, key, key, key).start();
    }

    @After
    public void tearDown() {
        // Stopping the server in @After frees its port even when a test fails.
        server.stop();
    }

    private VolleyError send(String url) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        // Both listeners are result::set, so a response or an error lands in the same slot. The
        // body {"n":7} is what the first test expects the server to record.
        return deliver(new JsonServerRequest(url, new JSONObject().put("n", 7), result::set, result::set), result);
    }

    private VolleyError deliver(JsonServerRequest request, AtomicReference<Object> result) throws Exception {
        RequestQueueProvider.createDefaultQueue(RuntimeEnvironment.getApplication()).add(request);
        // At most 200 rounds of idling plus a 25 ms sleep cap the wait at about 5 seconds. Volley
        // posts its delivery to the main looper, and Robolectric runs that looper only when it is
        // idled.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A null result means neither listener was called within the cap.
        assertNotNull(result.get());
        // Returns null on success, so a caller can tell an accepted envelope from any failure.
        return result.get() instanceof VolleyError ? (VolleyError) result.get() : null;
    }

    /** Accepted only when meta code is 1 and errorCode 0: both names are hidden (""), so they read one field. */
    @Test
    public void successRuleRejectsEnvelopesWhoseErrorCodeIsNotZero() throws Exception {
        assertTrue(send(server.baseUrl()) instanceof CommonServerError);          // code 1, errorCode reads 1
        assertEquals("{\"n\":7}", server.received().get(0).body);
        server.answerError(-1, "refused");
        assertTrue(send(server.baseUrl()) instanceof CommonServerError);
        // A URL built with an empty host never reaches the server, so the error is not a
        // CommonServerError and the received count stays at two.
        VolleyError noHost = send(RequestParamBuilder.buildSignedQueryWithPrefix("", "", false));
        assertFalse(noHost instanceof CommonServerError);
        assertEquals(2, server.received().size());
    }

    @Test
    public void getWithoutBodyIsSent() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        // Passing a null body with GET checks that the request is still sent.
        deliver(new JsonServerRequest(Request.Method.GET, server.baseUrl(), null, result::set, result::set), result);
        assertEquals("GET", server.received().get(0).method);
    }
}
