// Stand-in helper for the CSJ (Pangle) SDK stand-ins (not served): what each ad object holds, the slot it was loaded for.
package com.bytedance.sdk.openadsdk;

import java.util.Map;

abstract class StandInAd {
    final AdSlot slot;

    StandInAd(AdSlot slot) {
        this.slot = slot;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return StandIn.extraInfo(slot);
    }
}
