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

@RunWith(RobolectricTestRunner.class)
public class UserInfoRequestTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        String k = StringDecoder.decode(new byte[]{}, new byte[]{});
        server = new StandInServer(k, k, k, k).start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void await(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 200 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void explore() throws Exception {
        AppContextProvider.setDebug(true);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(StringDecoder.decode(new byte[]{}, new byte[]{}));
        com.syvetor.business.utils.AppSettings.getInstance().setTimeoutSeconds(0);
        ChannelStore.getInstance().setChannel(server.baseUrl());
        AtomicReference<String> result = new AtomicReference<>();
        ServiceRouter.getInstance().getAccountService().requestUserInfo(new UserInfoCallback() {
            @Override public void onSuccess(UserInfo info) { result.set("ok " + info); }
            @Override public void onError(String message) { result.set("error " + message); }
        });
        await(result);
        System.out.println("RESULT " + result.get());
        for (StandInServer.Received r : server.received()) System.out.println("GOT " + r.method + " " + r.path + " " + r.contentType + " " + r.body);
    }
}
