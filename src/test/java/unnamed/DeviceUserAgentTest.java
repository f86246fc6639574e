package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.webkit.WebSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad SDK's start reads the device's user agent in the background, for the bid requests' device part. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUserAgentTest {

    @Test
    public void userAgentIsReadAtTheSdkStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 200 && DeviceInfo.getWebUserAgent() == null; i++) {
            Thread.sleep(10);
        }
        assertNotNull(DeviceInfo.getWebUserAgent());
        assertEquals(WebSettings.getDefaultUserAgent(app), DeviceInfo.getWebUserAgent());
    }
}
