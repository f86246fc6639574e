// Stand-in for the maker's SDK (not served): a request for the ads of one scene (position) id.
package com.polestar.core.base.common.ad;

public class SceneAdRequest {
    private final String sceneId;

    public SceneAdRequest(String sceneId) { this.sceneId = sceneId == null ? "" : sceneId; }

    /** The position id. */
    public String c() { return sceneId; }
    public String getSceneId() { return sceneId; }
    /** No request parameters or extras are set on a request here. */
    public String getRequestParam() { return ""; }
    public String getRequestExtra() { return ""; }

    @Override
    public String toString() { return sceneId; }
}
