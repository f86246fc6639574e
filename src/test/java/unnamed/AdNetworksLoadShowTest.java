package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.base.common.ad.SceneAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** GDT, CSJ and Kuaishou reward videos and native ads loaded and shown the way the ad debug menu does it. */
@RunWith(RobolectricTestRunner.class)
public class AdNetworksLoadShowTest {
    private static final List<String> REWARD_SHOWN = Arrays.asList("onAdLoaded", "onAdShowed", "onAdClicked",
            "onVideoFinish", "onStimulateSuccess", "onRewardFinish", "onAdClosed");

    private AdWorker worker;

    private List<String> loadAndShow(String position) throws InterruptedException {
        return loadAndShow(position, REWARD_SHOWN.size());
    }

    /** new AdWorker(activity, new SceneAdRequest(position)), b(listener), z(), a(activity) once loaded. */
    private List<String> loadAndShow(String position, int expectedCalls) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        worker = new AdWorker(activity, new SceneAdRequest(position));
        worker.b(new AdListenerAdapter() {
            @Override public void onAdLoaded() { calls.add("onAdLoaded"); worker.a(activity); }
            @Override public void onAdFailed(String msg) { calls.add("onAdFailed"); }
            @Override public void onAdClicked() { calls.add("onAdClicked"); }
            @Override public void onAdShowed() { calls.add("onAdShowed"); }
            @Override public void onAdClosed() { calls.add("onAdClosed"); }
            @Override public void onRewardFinish() { calls.add("onRewardFinish"); }
            @Override public void onVideoFinish() { calls.add("onVideoFinish"); }
            @Override public void onStimulateSuccess() { calls.add("onStimulateSuccess"); }
        });
        worker.z();
        // bids go out through Volley's threads; their answers come back on the main looper
        for (int i = 0; i < 100 && calls.size() < expectedCalls; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return calls;
    }

    @Test
    public void gdtRewardVideoLoadsAndShows() throws Exception {
        assertEquals(REWARD_SHOWN, loadAndShow("gdt_reward"));
        assertEquals(GdtRewardVideoWorker2.class, worker.L().getClass());
    }

    @Test
    public void csjRewardVideoLoadsAndShows() throws Exception {
        assertEquals(REWARD_SHOWN, loadAndShow("csj_reward"));
        assertEquals(RewardVideoLoader.class, worker.L().getClass());
    }

    @Test
    public void kuaishouRewardVideoLoadsAndShows() throws Exception {
        assertEquals(REWARD_SHOWN, loadAndShow("ks_reward"));
        assertEquals(KsRewardVideoWorker.class, worker.L().getClass());
    }

    @Test
    public void nativeAdsShowAndTheirClicksCount() throws Exception {
        List<String> shown = Arrays.asList("onAdLoaded", "onAdShowed", "onAdClicked");
        for (String feed : Arrays.asList("gdt_native", "csj_feed", "ks_native")) {      // drawn into the activity
            assertEquals(feed, shown, loadAndShow(feed, 3));
        }
        for (String interaction : Arrays.asList("gdt_native_interaction", "csj_native_interaction", "ks_native_interaction")) {
            List<String> calls = loadAndShow(interaction, 3);                     // drawn in a dialog the user closes
            assertEquals(interaction, shown, calls);
            ShadowDialog.getLatestDialog().dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(interaction, "onAdClosed", calls.get(3));
        }
    }

    @Test
    public void failedLoadsAndUnansweredBidsMoveToTheNextSource() throws Exception {
        // GDT answers an error for an empty placement id: the Kuaishou source after it shows
        assertEquals(REWARD_SHOWN, loadAndShow("gdt_reward_fallback"));
        assertEquals(KsRewardVideoWorker.class, worker.L().getClass());
        // GDT, CSJ and Kuaishou bids reach no bid server (its host is hidden): each falls to the next source
        assertEquals(REWARD_SHOWN, loadAndShow("reward_bid"));
        assertEquals(RewardVideoLoader.class, worker.L().getClass());
        assertEquals(32.0, worker.S().d(), 0.001);
    }
}
