// Stand-in for the maker's ad SDK (not served): an extra reward notice.
package com.polestar.core.adcore.core.bean;

public class a {
    public a() {}
}
