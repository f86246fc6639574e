// Stand-in for the maker's ad SDK (not served): the GDT (Tencent) ad network and the app's id there.
package com.polestar.core.gdtcore;

import com.polestar.core.adcore.ad.source.AdSource;

public class GDTSource extends AdSource {
    public GDTSource(String sourceType, String appId) { super(sourceType, appId); }
}
