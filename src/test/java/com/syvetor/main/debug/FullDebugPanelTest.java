/*
 * Drives the full debug panel under Robolectric. Setup opens the main screen, turns debug on,
 * clicks the last child of its container, and builds the panel from the intent that click starts,
 * checking that it has seven pages. Each test then takes one item from a page by its index, acts
 * on it as a user would, and checks the outcome. The ad menu's position edit adds a banner to the
 * panel's content, the daily menu's button starts an ad-show page that ends with two banners, and
 * the settings channel edit stores a value that ChannelHelper reads back. Looper time is advanced
 * by hand wherever the app delays its work.
 */
package com.syvetor.main.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.polestar.core.debugtools.DebugToolsActivity;
import com.polestar.core.debugtools.model.subitem.DebugModelItemButtonFac.DebugModelItemButton;
import com.polestar.core.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.syvetor.main.MainActivity;
import com.syvetor.main.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContextProvider;
import unnamed.ChannelHelper;

/**
 * The full panel, opened by the main screen's debug entry in a debug run: its pages
 * 0 host choice, 1 ad menu, 2 info, 3 main, 4 daily menu, 5 settings, 6 switches.
 */
@RunWith(RobolectricTestRunner.class)
public class FullDebugPanelTest {

    /**
     * The main screen the panel was opened from; the ad-show test reads the page start from this
     * activity's shadow.
     */
    private Activity main;
    /**
     * The panel built from the started intent; its getModels() list is indexed by page as in the
     * class comment.
     */
    private DebugToolsActivity panel;

    @Before
    public void openFullPanel() {
        // the device's Android ID, under the key the app reads it by (hidden, so "")
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "", "a1b2c3d4e5f60718");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The class comment ties the panel to a debug run, so this is set before the click that
        // opens it.
        AppContextProvider.setDebug(true);
        ViewGroup container = main.findViewById(R.id.main_container);
        // The debug entry is taken to be the container's last child; a view added after it would
        // receive this click instead.
        container.getChildAt(container.getChildCount() - 1).performClick();
        // Runs what the click posted to the main looper, so the start is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // This start is recorded on the application's shadow, not on the main activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        panel = Robolectric.buildActivity(DebugToolsActivity.class, intent).setup().get();
        // Seven pages, numbered 0 to 6; every page index the tests use depends on this count and
        // order.
        assertEquals(7, panel.getModels().size());
    }

    @Test
    public void adMenuShowsAnAdForATypedPositionAndRefusesAnEmptyId() {
        // Page 1 is the ad menu, and its first item is the position-id edit.
        DebugModelItemEdit positionId = (DebugModelItemEdit) panel.getModels().get(1).getItems().get(0);
        ViewGroup content = panel.findViewById(android.R.id.content);
        // The child count is kept so that a shown ad can be detected as a new last child of the
        // content.
        int before = content.getChildCount();

        // An empty id is refused: change returns false, and after a second of looper time no view
        // has been added.
        assertFalse(positionId.change(panel, ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before, content.getChildCount());

        // A non-empty id is accepted, and after a second the content's last child is a banner
        // view.
        assertTrue(positionId.change(panel, "gdt_banner"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof UnifiedBannerView);
    }

    @Test
    public void dailyMenuOpensTheAdShowPageWhichShowsTwoAdViews() {
        // Page 4 is the daily menu, and item 3 is the button that opens the ad-show page.
        DebugModelItemButton adShow = (DebugModelItemButton) panel.getModels().get(4).getItems().get(3);
        adShow.click(panel);
        // This start comes through the main activity, so it is read from main's shadow rather than
        // from the application's, as in setup.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DebugAdShowActivity.class.getName(), intent.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(DebugAdShowActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));   // shown 10 s after the load
        ViewGroup ads = page.findViewById(R.id.fl_ad_container);
        // The ad container holds two slots, and each slot wraps one banner as its first child.
        assertEquals(2, ads.getChildCount());
        for (int i = 0; i < 2; i++) {
            ViewGroup slot = (ViewGroup) ads.getChildAt(i);
            assertTrue(slot.getChildAt(0) instanceof UnifiedBannerView);
        }
    }

    @Test
    public void channelEditIsWrittenToThePropertyStoreAndReadBackByChannelHelper() {
        // Must come before the edit, because the channel is written to the property store, which
        // checks this permission.
        declareAndGrantStoragePermission();
        // Page 5 is settings, and item 7 is the channel edit, which reads 0 before anything is
        // stored.
        DebugModelItemEdit channel = (DebugModelItemEdit) panel.getModels().get(5).getItems().get(7);
        assertEquals("0", channel.getValue());

        // After the change, both ChannelHelper and the edit's own getValue report 7, so the value
        // goes through the store and back.
        assertTrue(channel.change(panel, "7"));
        assertEquals("7", ChannelHelper.getChannel(RuntimeEnvironment.getApplication()));
        assertEquals("7", channel.getValue());
    }

    /** The storage permission the property store checks is a hidden string (""): the package declares and holds it. */
    private static void declareAndGrantStoragePermission() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg);
        // copyOf keeps the declared permissions and adds one empty slot at the end, which the next
        // line fills.
        info.requestedPermissions = Arrays.copyOf(info.requestedPermissions, info.requestedPermissions.length + 1);
        info.requestedPermissions[info.requestedPermissions.length - 1] = "";
        // Declaring and granting are separate steps; the shadow application records the grant for
        // later permission checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
    }
}
