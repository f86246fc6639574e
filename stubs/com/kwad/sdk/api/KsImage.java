// Stand-in for the Kuaishou ad SDK KsImage (not served): an ad image's address. The stand-in's ads have no
// images, so it makes none.
package com.kwad.sdk.api;

public abstract class KsImage {
    public abstract String getImageUrl();
}
