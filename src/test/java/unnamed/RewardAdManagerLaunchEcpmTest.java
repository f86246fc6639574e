package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.polestar.core.adcore.ad.data.b;
import com.syvetor.business.net.ChannelStore;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.vipgift.StringDecoder;

import localserver.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The launch eCPM step: load (never show) the position's ad, read its info, upload it for a logged-in user, post the ad status. */
@RunWith(RobolectricTestRunner.class)
public class RewardAdManagerLaunchEcpmTest {
    private final List<AdStatusEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(AdStatusEvent event) { events.add(event); }

    private void requestAndWait() throws InterruptedException {
        events.clear();
        RewardAdManager.getInstance().requestAd("baidu_reward");
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void loadedAdInfoIsUploadedThenOneStatusPosted() throws Exception {
        String k = StringDecoder.decode(new byte[]{}, new byte[]{});
        StandInServer server = new StandInServer(k, k, k, k).start();
        AppContextProvider.setDebug(true);                  // the host is read from HostManager in debug mode
        AppSettings.getInstance().setTimeoutSeconds(0);
        ChannelStore.getInstance().setChannel(server.baseUrl());
        EventBus.getDefault().register(this);
        try {
            requestAndWait();
            b info = RewardAdManager.getInstance().adWorker.S();
            assertEquals(35.5, info.d(), 0);
            assertEquals("b1d3a7c2", info.c());
            assertEquals(1, events.size());
            assertFalse(events.get(0).isUploaded());
            int sent = server.received().size();            // the stored token is read under a hidden (shared) key here

            // a logged-in user's ad info goes to the server; its answer fails the hidden-name rule
            ServiceRouter.getInstance().getAccountService().setToken("t0k3n");
            PreferenceHelper settings = PreferenceHelper.openSettings(AppHelper.getApplication());
            settings.putString(k, "{}");                     // the stored user info, under its hidden (empty) key
            settings.commit2();
            requestAndWait();
            assertEquals(1, events.size());
            assertFalse(events.get(0).isUploaded());
            assertEquals(sent + 1, server.received().size());
        } finally {
            EventBus.getDefault().unregister(this);
            ServiceRouter.getInstance().getAccountService().setToken("");
            AppContextProvider.setDebug(false);
            server.stop();
        }
    }
}
