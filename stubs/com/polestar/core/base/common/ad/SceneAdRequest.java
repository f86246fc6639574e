// Stand-in for the maker's SDK (not served): a request for the ads of one scene (position) id.
package com.polestar.core.base.common.ad;

public class SceneAdRequest {
    private final String sceneId;
    private String requestParam = "";
    private String requestExtra = "";

    public SceneAdRequest(String sceneId) { this.sceneId = sceneId == null ? "" : sceneId; }

    /** The position id. */
    public String c() { return sceneId; }
    public String getSceneId() { return sceneId; }
    public String getRequestParam() { return requestParam; }
    public void setRequestParam(String requestParam) { this.requestParam = requestParam; }
    public String getRequestExtra() { return requestExtra; }
    public void setRequestExtra(String requestExtra) { this.requestExtra = requestExtra; }

    @Override
    public String toString() { return sceneId; }
}
