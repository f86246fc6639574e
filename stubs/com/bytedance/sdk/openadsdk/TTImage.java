// Stand-in for the CSJ (Pangle) SDK TTImage (not served): an ad image's address. The stand-in's ads have no
// images, so it makes none.
package com.bytedance.sdk.openadsdk;

public abstract class TTImage {
    public abstract String getImageUrl();
}
