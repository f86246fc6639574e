/*
 * Runs the account service's requestUserInfo against a local StandInServer and turns the outcome
 * into text: "ok " plus the user info, or "error " plus the message. setUp starts the server,
 * turns on debug mode and sets the timeout setting to zero; tearDown turns debug off and stops the
 * server. request sets the host through ChannelStore and idles the main looper until a callback
 * fires. The test checks that both server answers arrive as errors and that the request is a POST.
 * It also checks that an empty host reaches the error callback without sending anything.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.business.net.ChannelStore;
import com.syvetor.vipgift.StringDecoder;

import localserver.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** The account service's user-info request against the stand-in server: its answers, and no host. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoRequestTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        String k = StringDecoder.decode(new byte[]{}, new byte[]{});
        server = new StandInServer(k, k, k, k).start();
        AppContextProvider.setDebug(true);                  // the host is read from HostManager in debug mode
        com.syvetor.business.utils.AppSettings.getInstance().setTimeoutSeconds(0);
    }

    @After
    public void tearDown() {
        AppContextProvider.setDebug(false);
        server.stop();
    }

    private String request(String host) throws InterruptedException {
        ChannelStore.getInstance().setChannel(host);
        AtomicReference<String> result = new AtomicReference<>();
        ServiceRouter.getInstance().getAccountService().requestUserInfo(new UserInfoCallback() {
            @Override public void onSuccess(UserInfo info) { result.set("ok " + info); }
            @Override public void onError(String message) { result.set("error " + message); }
        });
        // Up to 200 rounds of idling and 25 ms sleeps; null comes back if neither callback runs
        // within about five seconds.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return result.get();
    }

    @Test
    public void userInfoAnswersGoToTheErrorCallbackAndNoHostSendsNothing() throws Exception {
        assertEquals("error {\"\":1}", request(server.baseUrl()));  // success envelope fails the hidden-name rule
        assertEquals("POST", server.received().get(0).method);
        // Switches the server's answer to code -1 for the requests that follow.
        server.answerError(-1, "refused");
        assertEquals("error {\"\":-1}", request(server.baseUrl()));
        assertTrue(request("").startsWith("error"));
        // Only the first two requests arrived; the empty-host one reached onError without
        // contacting the server.
        assertEquals(2, server.received().size());
    }
}
