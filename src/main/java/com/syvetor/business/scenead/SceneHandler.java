package com.syvetor.business.scenead;

import android.content.Context;

/**
 * Carries out one kind of scene request.
 */
public interface SceneHandler {

    void handle(Context context, SceneRequest request);
}
