// Stand-in helper for the CSJ (Pangle) SDK stand-ins (not served): what each ad object holds, the slot it was loaded for
// and the app's download listener.
package com.bytedance.sdk.openadsdk;

import java.util.Map;

abstract class StandInAd {
    final AdSlot slot;
    private TTAppDownloadListener downloadListener;

    StandInAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    /**
     * The ad was clicked: a download ad downloads its app and installs it, as its download listener hears (nothing
     * here tells a download ad from another, so an ad whose app listens for its download is taken as one).
     */
    void clicked() {
        TTAppDownloadListener l = downloadListener;
        if (l != null) {
            l.onDownloadActive(0, 0, "", "");
            l.onDownloadFinished(0, "", "");
            l.onInstalled("", "");
        }
    }

    public Map<String, Object> getMediaExtraInfo() {
        return StandIn.extraInfo(slot);
    }
}
