// Stand-in for the Baidu ad SDK XNativeView (not served): a plain empty frame where a native ad's video would play. As
// nothing plays, the ad and the progress bar's look set here are not kept.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {
    public XNativeView(Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse item) {
    }

    public void setShowProgress(boolean show) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int heightInDp) {
    }

    /** Nothing to play here. */
    public void render() {
    }
}
