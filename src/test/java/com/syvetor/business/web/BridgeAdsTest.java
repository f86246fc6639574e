package com.syvetor.business.web;

import static com.syvetor.business.web.BridgePage.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
