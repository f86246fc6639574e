package com.syvetor.business.web;

import static com.syvetor.business.web.BridgePage.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Container and UI calls of the H5 bridge: they reach the page's container, the status bar and the title bar. */
@RunWith(RobolectricTestRunner.class)
public class BridgeContainerTest {

    @Test
    public void containerCallsReachTheContainerAndBars() {
        BridgePage p = new BridgePage();
        p.call("showLoadingPage", json());
        p.call("enablePullToRefresh", json("", true));
        p.call("enablePullToRefresh", json());          // missing key: the code's default (off)
        p.call("reload", json());
        p.call("close", json());
        assertEquals(Arrays.asList("showLoadingPage", "enablePullToRefresh true", "enablePullToRefresh false",
                "reload", "close"), p.containerCalls);

        p.call("updateCoveredTitleBar", json());
        assertEquals("updateCoveredActionBar {}", p.containerCalls.get(5));
        assertEquals("{\"\":44}", p.await(1).get(0)[0]);  // title bar height in dp (the hidden keys share one name)

        p.call("enableLightStatusBar", json());
        assertEquals("true", p.call("isLightStatusBar", json()));
        p.call("disableLightStatusBar", json());
        assertEquals("false", p.call("isLightStatusBar", json()));

        p.call("showCoverPageLoading", json());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        p.call("hideCoverPageLoading", json());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
