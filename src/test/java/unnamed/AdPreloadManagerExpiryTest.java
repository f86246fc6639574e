/*
 * Preloads "baidu_reward" through the AdPreloadManager singleton and checks that the stored loader
 * is returned only within the expiry window. getLoader only looks, while takeLoader hands the
 * loader out and removes it. Expiry is judged at lookup time: setting 0 minutes hides the entry
 * without dropping it, since restoring 45 makes it available again.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.polestar.core.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdPreloadManagerExpiryTest {

    /**
     * The manager is a shared singleton, so the expiry is set back to 45 minutes for whatever runs
     * next.
     */
    @After
    public void restore() {
        AdPreloadManager.getInstance().setExpireMinutes(45);
    }

    @Test
    public void preloadedLoaderIsKeptUntilItExpires() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdPreloadManager manager = AdPreloadManager.getInstance();
        manager.preload(activity, new SceneAdRequest("baidu_reward"));
        // Lets the preload's load finish on the main looper before the manager is asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.getLoader("baidu_reward") instanceof BaiduRewardVideoWorker);

        manager.setExpireMinutes(0);
        assertNull(manager.getLoader("baidu_reward"));
        assertNull(manager.takeLoader("baidu_reward"));

        manager.setExpireMinutes(45);
        assertNotNull(manager.takeLoader("baidu_reward"));
        // takeLoader removed the entry, so even inside the window nothing is left to return.
        assertNull(manager.getLoader("baidu_reward"));
    }
}
