// Stand-in for the maker's SDK (not served): the SDK's version name, here the stand-in's.
package com.polestar.core.standard;

public class a {
    private static final String VERSION_NAME = "stand-in";

    public static String b() { return VERSION_NAME; }
}
