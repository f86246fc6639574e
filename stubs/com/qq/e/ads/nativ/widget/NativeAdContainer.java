// Stand-in for the GDT (Tencent ads) SDK NativeAdContainer (not served): a plain frame that holds a self-rendered ad.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
