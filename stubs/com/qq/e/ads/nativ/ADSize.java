// Stand-in for the GDT (Tencent ads) SDK ADSize (not served): asked-for width and height of a template ad (the stand-in's
// plain views take their container's size, so these are not kept).
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
