package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.polestar.core.adcore.ad.data.b;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The launch eCPM step: load (never show) the position's ad, read its info, upload it, post the ad status. */
@RunWith(RobolectricTestRunner.class)
public class RewardAdManagerLaunchEcpmTest {
    private final List<AdStatusEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(AdStatusEvent event) { events.add(event); }

    @Test
    public void loadedAdInfoIsUploadedThenOneStatusPosted() throws Exception {
        EventBus.getDefault().register(this);
        try {
            RewardAdManager.getInstance().requestAd("baidu_reward");
            for (int i = 0; i < 200 && events.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            b info = RewardAdManager.getInstance().adWorker.S();
            assertEquals(35.5, info.d(), 0);
            assertEquals("b1d3a7c2", info.c());
            // no server host is set: the upload takes the code's own error path
            assertEquals(1, events.size());
            assertFalse(events.get(0).isUploaded());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
