/*
 * Tests two config lookups under Robolectric. PositionAdLoader turns a position's config into an
 * ad id, a fallback id or a failure code, and AdSourceIdConfigManager serves a network's app id
 * once it has been initialized.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.config.PositionConfigFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdConfigLookupTest {

    @Test
    public void positionConfigGivesFirstAdIdElseFallbackElseFailure() {
        List<String> got = new ArrayList<>();
        // Each outcome is recorded as one string, so the three loaders' results can be checked in
        // order against a single list.
        PositionAdLoader.AdCallback callback = new PositionAdLoader.AdCallback() {
            @Override public void onAdIdReady(String adId) { got.add("id " + adId); }
            @Override public void onLoadFailed(int code, String message) { got.add("failed " + code); }
        };
        // The config read for "baidu_reward" yields its first ad id, 7451001.
        new PositionAdLoader("baidu_reward", callback)
                .onConfigReceived(PositionConfigFile.get(RuntimeEnvironment.getApplication(), "baidu_reward"));
        PositionAdLoader withFallback = new PositionAdLoader("p", callback);
        withFallback.setFallbackId("fb");
        // An empty config with a fallback set gives "fb"; a null config with no fallback gives
        // failure code -1.
        withFallback.onConfigReceived(new PositionConfigBean());
        new PositionAdLoader("p", callback).onConfigReceived(null);
        // Runs whatever the loaders posted to the main looper before the list is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("id 7451001", "id fb", "failed -1"), got);
    }

    @Test
    public void sourceIdConfigsComeFromTheSdkCacheAfterInit() {
        // init() comes before any getInstance() lookup; a network with no config, such as "none",
        // gives null.
        AdSourceIdConfigManager.init();
        assertEquals("30517", AdSourceIdConfigManager.getInstance().getAdSourceConfig("sigmob").appId);
        assertEquals(null, AdSourceIdConfigManager.getInstance().getAdSourceConfig("none"));
    }
}
