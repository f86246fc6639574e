// Stand-in for the CSJ (Pangle) SDK TTAdConstant (not served): the constants the loaders pass and compare.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int VERTICAL = 1;

    /** Image modes of a native ad. */
    public static final int IMAGE_MODE_LARGE_IMG = 3;
    public static final int IMAGE_MODE_VIDEO = 5;
    public static final int IMAGE_MODE_VIDEO_VERTICAL = 15;

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
