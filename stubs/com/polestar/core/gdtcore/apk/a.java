// Stand-in for the maker's ad SDK (not served): listener of the GDT "open or install the app" dialog:
// a(type) when it is shown, b(type) when it is closed.
package com.polestar.core.gdtcore.apk;

public interface a {
    void a(GdtApkType.Type type);

    void b(GdtApkType.Type type);
}
