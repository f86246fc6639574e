// Stand-in for the maker's SDK (not served): the SDK's version name.
package com.polestar.core.standard;

public class a {
    private static final String VERSION_NAME = "1.0.0";

    public static String b() { return VERSION_NAME; }
}
