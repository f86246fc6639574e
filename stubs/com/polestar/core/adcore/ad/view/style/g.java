// Stand-in for the maker's ad SDK (not served): an ad render, the view group an ad is drawn into.
package com.polestar.core.adcore.ad.view.style;

import android.view.ViewGroup;

public interface g {
    /** The group the ad's views go into. */
    <T extends ViewGroup> T getAdContainer();

    /** Binds the loaded ad to this render. */
    void setNativeAd(unnamed.AdViewBase<?> adView);
}
