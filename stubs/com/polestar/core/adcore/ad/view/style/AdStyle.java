// Stand-in for the maker's ad SDK (not served): the style a position's native ad is drawn in; the app only
// passes it on.
package com.polestar.core.adcore.ad.view.style;

public class AdStyle {
}
