/*
 * Loads and shows ads for each network's positions through AdWorker, recording every listener
 * callback in order and comparing that sequence with the expected one. A single helper, run,
 * builds the activity and worker, starts loading, and polls the main looper until enough callbacks
 * have come in. It then idles one more second, so any extra callback would fail the comparison.
 * The worker is kept in a field so each test can then read the chosen loader with L() and its ad
 * info with S().
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.polestar.core.adcore.ad.data.b;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.common.ad.SceneAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Each network's ads loaded and shown the way the ad debug menu does it: new AdWorker(activity, request),
 * b(listener), z(), and a(activity) once loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AdNetworksLoadShowTest {
    /**
     * Expected callbacks for the GDT, CSJ and Kuaishou reward videos. The Baidu reward video
     * reports rewardFinish before stimulateSuccess, so its test spells out its own list.
     */
    private static final List<String> REWARD_SHOWN = asList("loaded", "showed", "clicked",
            "videoFinish", "stimulateSuccess", "rewardFinish", "closed");
    private static final List<String> NATIVE_SHOWN = asList("loaded", "showed", "clicked");

    /**
     * Replaced on every run; it holds the latest position's worker so assertions after run can
     * reach its loader and ad info.
     */
    private AdWorker worker;

    /**
     * expectedCalls only ends the polling early. The loop allows at most 100 rounds, each giving
     * 50 ms of looper time and 20 ms of real time, so about 5 s of looper time and 2 s of wall
     * time.
     */
    private List<String> run(String position, int expectedCalls) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        worker = new AdWorker(activity, new SceneAdRequest(position));
        worker.b(new AdListenerAdapter() {
            // Showing right inside onAdLoaded makes one call to z() carry the ad from load through
            // show to close.
            @Override public void onAdLoaded() { calls.add("loaded"); worker.a(activity); }
            @Override public void onAdFailed(String m) { calls.add("failed"); }
            @Override public void onAdShowed() { calls.add("showed"); }
            @Override public void onAdClicked() { calls.add("clicked"); }
            @Override public void onVideoFinish() { calls.add("videoFinish"); }
            @Override public void onRewardFinish() { calls.add("rewardFinish"); }
            @Override public void onStimulateSuccess() { calls.add("stimulateSuccess"); }
            @Override public void onAdClosed() { calls.add("closed"); }
        });
        worker.z();
        // bids go out through Volley's threads; their answers come back on the main looper
        for (int i = 0; i < 100 && calls.size() < expectedCalls; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Idling only moves Robolectric's clock; the real sleep lets background request
            // threads actually run.
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // and nothing more comes
        return calls;
    }

    @Test
    public void rewardVideosOfEachNetworkLoadAndShow() throws Exception {
        assertEquals(asList("loaded", "showed", "clicked", "videoFinish", "rewardFinish", "stimulateSuccess", "closed"),
                run("baidu_reward", 7));
        // The winning Baidu ad's info is filed as a reward video, with eCPM 35.5 and ad id
        // 7451001, the position's configured id.
        assertTrue(worker.L() instanceof BaiduRewardVideoWorker);
        b info = worker.S();
        assertEquals(AdSourceType.REWARD_VIDEO, info.b());
        assertEquals(35.5, info.d(), 0);
        assertEquals("7451001", info.f());

        assertEquals(REWARD_SHOWN, run("gdt_reward", 7));
        assertEquals(GdtRewardVideoWorker2.class, worker.L().getClass());
        assertEquals(REWARD_SHOWN, run("csj_reward", 7));
        assertEquals(RewardVideoLoader.class, worker.L().getClass());
        assertEquals(REWARD_SHOWN, run("ks_reward", 7));
        assertEquals(KsRewardVideoWorker.class, worker.L().getClass());
    }

    @Test
    public void sigmobSplashAndBaiduFeedShow() throws Exception {
        // The Sigmob splash reports rewardFinish between its click and its close.
        assertEquals(asList("loaded", "showed", "clicked", "rewardFinish", "closed"), run("sigmob_splash", 5));
        assertTrue(worker.L() instanceof SigmobSplashAdWorker);
        assertEquals(NATIVE_SHOWN, run("baidu_feed", 3));                    // once, through its native view
        assertTrue(worker.L() instanceof BaiduFeedAd);
    }

    @Test
    public void nativeAdsShowAndTheirClicksCount() throws Exception {
        for (String feed : asList("gdt_native", "csj_feed", "ks_native")) {      // drawn into the activity
            assertEquals(feed, NATIVE_SHOWN, run(feed, 3));
        }
        // The Baidu interstitial closes on its own, giving four callbacks, unlike the dialog-based
        // ads below.
        assertEquals(asList("loaded", "showed", "clicked", "closed"), run("baidu_interstitial", 4));
        assertTrue(worker.L() instanceof ExpressInterstitialWorker);
        for (String interaction : asList("baidu_native_interaction", "gdt_native_interaction", "csj_native_interaction",
                "ks_native_interaction")) {
            // run stops at three callbacks. The listener stays attached, so dismissing the dialog
            // and idling appends "closed" as the fourth entry of the same list.
            List<String> calls = run(interaction, 3);                            // drawn in a dialog the user closes
            assertEquals(interaction, NATIVE_SHOWN, calls);
            ShadowDialog.getLatestDialog().dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(interaction, "closed", calls.get(3));
        }
    }

    @Test
    public void failedLoadsAndUnansweredBidsMoveToTheNextSource() throws Exception {
        // GDT answers an error for an empty placement id: the Kuaishou source after it shows
        assertEquals(REWARD_SHOWN, run("gdt_reward_fallback", 7));
        assertEquals(KsRewardVideoWorker.class, worker.L().getClass());
        // GDT, CSJ and Kuaishou bids reach no bid server (its host is hidden): each falls to the next source
        assertEquals(REWARD_SHOWN, run("reward_bid", 7));
        assertEquals(RewardVideoLoader.class, worker.L().getClass());
        // The ad info of the winning CSJ loader carries eCPM 32.0.
        assertEquals(32.0, worker.S().d(), 0.001);
    }
}
