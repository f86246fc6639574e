// Stand-in for the GDT (Tencent ads) SDK ADSize (not served): asked-for width and height of a template ad.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
