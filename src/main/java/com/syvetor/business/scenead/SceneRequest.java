package com.syvetor.business.scenead;

import com.alibaba.fastjson.JSONObject;

/**
 * A scene request: which handler (action) and its parameters.
 */
public class SceneRequest {
    public String action;
    public JSONObject params;
}
