// Stand-in for the Sigmob ad SDK request base (not served): the placement id of a load (its user id and options are not
// kept: nothing is requested).
package com.sigmob.windad;

import java.util.Map;

public class WindAdRequest {
    private final String placementId;

    public WindAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
