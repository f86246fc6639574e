package com.syvetor.business.web;

import static com.syvetor.business.web.BridgePage.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.polestar.core.adcore.ad.loader.AdLoader;

import java.lang.reflect.Field;

import unnamed.AdPreloadManager;
import unnamed.ChannelAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ad calls of the H5 bridge: the video/feed ad's events reach the page; the banner shows in the ad layer. */
@RunWith(RobolectricTestRunner.class)
public class BridgeAdsTest {

    @Test
    public void adEventsReachThePageAndTheBannerShows() {
        BridgePage p = new BridgePage();
        p.call("showAd", json("", "pos1"));               // nothing loaded yet: ignored
        assertTrue(p.answers.isEmpty());

        p.call("loadAdSdk", json("", "gdt_reward"));
        Object[] loaded = p.await(1).get(0);
        assertFalse((Boolean) loaded[1]);                 // an event, the call stays open for more

        p.call("loadAdView", json("", "gdt_banner"));
        BridgePage.idle();
        assertEquals(1, p.adContainer.getChildCount());
        p.call("showAdView", json("", "gdt_banner"));
        assertEquals(View.VISIBLE, p.adContainer.getChildAt(0).getVisibility());
    }

    @Test
    public void adDialogShowsTheBannerOfALaterPosition() {
        BridgePage p = new BridgePage();
        p.call("showAdDialog", json());                    // no ad position: no banner
        View banner = p.activity.findViewById(com.syvetor.business.R.id.fl_banner_container);
        assertEquals(View.GONE, banner.getVisibility());
        p.call("showAdDialog", json("adPosition", "gdt_banner"));
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void aPreloadedAdIsTakenByTheNextLoadOfItsPosition() throws Exception {
        // the preload is app-wide and finds the screen in front through blankj's tracker: start from no preload,
        // with the tracker on this test's application
        Field instance = AdPreloadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Utils.init(RuntimeEnvironment.getApplication());
        BridgePage p = new BridgePage();
        ChannelAdManager.getInstance().preload();         // what a nature-channel launch calls
        BridgePage.idle();
        AdLoader held = AdPreloadManager.getInstance().getLoader("baidu_reward");
        assertNotNull(held);

        p.call("loadAdSdk", json("", "baidu_reward"));
        p.await(1);
        p.call("showAd", json("", "baidu_reward"));
        assertTrue(held.isShow());
        assertNull(AdPreloadManager.getInstance().getLoader("baidu_reward"));
    }
}
