// Stand-in for the maker's ad SDK (not served): the style a position's native ad is drawn in (its style number).
package com.polestar.core.adcore.ad.view.style;

public class AdStyle {
    private final int style;

    public AdStyle(int style) { this.style = style; }

    public int getStyle() { return style; }
}
