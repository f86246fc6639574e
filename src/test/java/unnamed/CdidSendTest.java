/*
 * Checks that the ad SDK's config start obtains a 36-character CDID and passes it to the user
 * service's updateUserCdid only when that service reports a WeChat user. A wrapping IUserService
 * adds each CDID it is given to the shared sent list, then forwards the call to the service that
 * was registered before the test. The test runs the start once with no user. It then clears the
 * stored CDID and runs the start twice with a user, expecting exactly one send. The finally block
 * registers the original service again so later tests get it back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.android.volley.Response;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.adcore.core.AdConfigBuilder;
import com.polestar.core.base.beans.wx.WxUserLoginResult;
import com.polestar.core.base.services.IUserService;
import com.polestar.core.base.services.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK's full init fetches the CDID through shuzilm and sends it once a WeChat user exists. */
@RunWith(RobolectricTestRunner.class)
public class CdidSendTest {

    /**
     * One list serves both phases, so the final assertion counts the sends from all three starts.
     */
    private final List<String> sent = new ArrayList<>();
    /**
     * Captured at construction, before the test registers its wrappers, so forwarding and the
     * final restore both reach the original service.
     */
    private final IUserService base = ServiceManager.getService(IUserService.class);

    private IUserService userService(WxUserLoginResult user) {
        return new IUserService() {
            public long getUserAttributionTime() { return 0; }
            public WxUserLoginResult getWxUserInfo() { return user; }
            public boolean hasBindWxInfo() { return user != null; }
            public boolean hasBindAliInfo() { return false; }
            public void loginByAdHead(Response.Listener<WxUserLoginResult> l, Response.ErrorListener e) {}
            public void updateUserCdid(String cdid, Response.Listener<JSONObject> l, Response.ErrorListener e) {
                sent.add(cdid);
                // Recording first and then forwarding keeps the real request path running while
                // the test sees each CDID passed in.
                base.updateUserCdid(cdid, l, e);
            }
        };
    }

    @Test
    public void cdidIsFetchedAndSentOnceAWeChatUserExists() {
        Application app = RuntimeEnvironment.getApplication();
        AdConfigBuilder config = AdConfigBuilder.create().setAppKey("test-app-key").build();
        try {
            // Resets the stored CDID so this start fetches one instead of reusing a value left by
            // an earlier test.
            AdConfig.setCdid("");
            ServiceManager.register(IUserService.class, userService(null));
            AdConfig.setConfig(app, config);
            String cdid = AdConfig.getDeviceIds().getCdid();
            // 36 is the length of a UUID's canonical text form: 32 hex digits plus four hyphens.
            assertEquals(36, cdid.length());
            assertTrue(sent.isEmpty());                       // no WeChat user: kept back

            WxUserLoginResult user = new WxUserLoginResult();
            // Reset again so the first start with a user finds no stored CDID and sends the
            // freshly fetched one.
            AdConfig.setCdid("");
            ServiceManager.register(IUserService.class, userService(user));
            AdConfig.setConfig(app, config);
            AdConfig.setConfig(app, config);                  // a second start: the stored CDID is not sent again
            assertEquals(List.of(cdid), sent);
        } finally {
            ServiceManager.register(IUserService.class, base);
        }
    }
}
