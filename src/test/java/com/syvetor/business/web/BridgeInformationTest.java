/*
 * Checks the bridge's information calls against what the app knows: installed packages, the
 * address of the page left last, a value saved in MmkvStore and the notification setting. A first
 * page is loaded and destroyed so that the second page can report it as the last page.
 */
package com.syvetor.business.web;

import static com.syvetor.business.web.BridgePage.json;
import static org.junit.Assert.assertEquals;

import com.syvetor.business.statistics.MmkvStore;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Information calls of the H5 bridge: installed apps, the last page, the stored statistics value. */
@RunWith(RobolectricTestRunner.class)
public class BridgeInformationTest {

    @Test
    public void informationCallsAnswerFromTheApp() throws Exception {
        BridgePage left = new BridgePage();
        left.webView.loadUrl("http://127.0.0.1/left");
        // Destroying the bridge while this address is loaded is what the later getLastPageInfo
        // answer must report.
        left.bridge.destory();                            // the page is left

        BridgePage p = new BridgePage();
        // The test activity's own package is installed, so the answer is "true".
        assertEquals("true", p.call("isAppInstall", json("", p.activity.getPackageName())));
        assertEquals("false", p.call("isAppInstall", json()));   // empty package name

        p.call("getLastPageInfo", json());
        assertEquals("http://127.0.0.1/left", new JSONObject((String) p.await(1).get(0)[0]).optString(""));

        MmkvStore.saveValue("com.example.app");
        p.call("zxggzt", json());
        assertEquals("{\"\":\"com.example.app\"}", p.await(2).get(1)[0]);

        p.call("isNotificationEnabled", json());
        assertEquals("{\"\":1}", p.await(3).get(2)[0]);
    }
}
