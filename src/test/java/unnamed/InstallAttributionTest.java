package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;

import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.base.common.ad.SceneAdRequest;
import com.syvetor.vipgift.LaunchActivity;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An app installed after a click on a CSJ download ad is reported as the ad's install, within the click's window. */
@RunWith(RobolectricTestRunner.class)
public class InstallAttributionTest {

    /** The clicks still waiting for their app's install (attributed or expired ones are dropped). */
    @SuppressWarnings("unchecked")
    private static java.util.Map<String, ClickRecord> waiting() throws Exception {
        java.lang.reflect.Field records = InstallTracker.class.getDeclaredField("records");
        records.setAccessible(true);
        return (java.util.Map<String, ClickRecord>) records.get(InstallTracker.getInstance());
    }

    @Test
    public void installAfterAClickedCsjDownloadAdIsAttributed() throws Exception {
        Host host = new Host();
        Activity launch = host.launch(LaunchActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity main = host.follow(launch);
        AdConfig.getParams().setDebugMode(true);                    // the SDK's install records are on in debug

        AdWorker worker = new AdWorker(main, new SceneAdRequest("csj_reward"));
        worker.b(new AdListenerAdapter() {
            @Override public void onAdLoaded() {
                // the advertiser's package: the loader reads it from the ad under hidden names, so it is set here
                worker.L().getStatisticsAdBean().setAdAppPackageName("com.example.advertised");
                worker.a(main);
            }
        });
        worker.z();                                                 // loaded, shown, clicked: the app downloads
        Host.idle();
        Thread.sleep(300);
        Host.idle();
        ClickRecord click = waiting().get("com.example.advertised");   // downloaded, not yet installed: waits
        assertFalse(click.isExpired());

        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.advertised";
        shadowOf(main.getPackageManager()).installPackage(info);
        InstallTracker.getInstance().resume();                     // the next check
        Thread.sleep(300);
        Host.idle();
        assertFalse(waiting().containsKey("com.example.advertised"));  // installed within its window: reported
    }

    @Test
    public void aClickCountsForThreeDays() {
        ClickRecord click = new ClickRecord();
        click.setClickTime(System.currentTimeMillis() - 3 * 24 * 3600_000L + 60_000);
        assertFalse(click.isExpired());
        click.setClickTime(System.currentTimeMillis() - 3 * 24 * 3600_000L);
        assertTrue(click.isExpired());
    }
}
