// Stand-in for the Kuaishou ad SDK KSAdVideoPlayConfigImpl (not served): the sound setting of a native ad's video view.
package com.kwad.components.core.internal.api;

public class KSAdVideoPlayConfigImpl {
    private boolean videoSoundEnable;

    public void setVideoSoundEnable(boolean enable) {
        this.videoSoundEnable = enable;
    }
}
