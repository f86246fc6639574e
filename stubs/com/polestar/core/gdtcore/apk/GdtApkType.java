// Stand-in for the maker's ad SDK (not served): what the GDT app-download dialog offers.
package com.polestar.core.gdtcore.apk;

public class GdtApkType {
    public enum Type { INSTALL, OPEN, NO_APP }
}
