package com.syvetor.business.web;

import static com.syvetor.business.web.BridgePage.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Share and clipboard calls of the H5 bridge. */
@RunWith(RobolectricTestRunner.class)
public class BridgeShareClipboardTest {
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    @Test
    public void clipboardAndPictureShare() {
        BridgePage p = new BridgePage();
        p.call("copyToClipboard", json("", "hello"));
        p.call("copyToClipboard", json());               // empty text: left alone
        p.call("getClipboardText", json());
        assertEquals("{\"\":\"hello\"}", p.await(1).get(0)[0]);

        // the share type and the picture share one (hidden) key: no platform is chosen, so only the error path answers
        p.call("sharePic", json("", "A=BC"));            // not base64
        assertTrue(((String) p.await(2).get(1)[0]).contains("bad base-64"));
    }
}
