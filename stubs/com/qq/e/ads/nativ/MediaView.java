// Stand-in for the GDT (Tencent ads) SDK MediaView (not served): a plain empty frame where a video would play.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
