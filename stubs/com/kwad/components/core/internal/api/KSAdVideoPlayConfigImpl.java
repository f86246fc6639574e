// Stand-in for the Kuaishou ad SDK KSAdVideoPlayConfigImpl (not served): the sound setting of a native ad's video view.
// Nothing plays, so it is not kept.
package com.kwad.components.core.internal.api;

public class KSAdVideoPlayConfigImpl {
    public void setVideoSoundEnable(boolean enable) {
    }
}
