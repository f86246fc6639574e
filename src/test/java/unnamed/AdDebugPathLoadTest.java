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

/** The ad debug menu's path: new AdWorker(activity, request), b(listener), z(), and a(activity) once loaded. */
@RunWith(RobolectricTestRunner.class)
public class AdDebugPathLoadTest {

    private AdWorker worker;

    private List<String> run(String positionId) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        worker = new AdWorker(activity, new SceneAdRequest(positionId));
        worker.b(new AdListenerAdapter() {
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return calls;
    }

    @Test
    public void baiduRewardVideo() {
        assertEquals(asList("loaded", "showed", "clicked", "videoFinish", "rewardFinish", "stimulateSuccess", "closed"),
                run("baidu_reward"));
        assertTrue(worker.L() instanceof BaiduRewardVideoWorker);
        b info = worker.S();
        assertEquals(AdSourceType.REWARD_VIDEO, info.b());
        assertEquals(35.5, info.d(), 0);
        assertEquals("7451001", info.f());
    }

    @Test
    public void baiduFeedAdShowsOnceThroughItsNativeView() {
        assertEquals(asList("loaded", "showed", "clicked"), run("baidu_feed"));
        assertTrue(worker.L() instanceof BaiduFeedAd);
    }

    @Test
    public void baiduInterstitials() {
        assertEquals(asList("loaded", "showed", "clicked", "closed"), run("baidu_interstitial"));
        assertTrue(worker.L() instanceof ExpressInterstitialWorker);
        List<String> calls = run("baidu_native_interaction");           // drawn in a dialog the user closes
        assertEquals(asList("loaded", "showed", "clicked"), calls);
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("loaded", "showed", "clicked", "closed"), calls);
    }

    @Test
    public void sigmobSplash() {
        assertEquals(asList("loaded", "showed", "clicked", "rewardFinish", "closed"), run("sigmob_splash"));
        assertTrue(worker.L() instanceof SigmobSplashAdWorker);
    }
}
