// Stand-in for the maker's SDK debug check (not served): one checked item, its name (a), its result
// code (b: Integer.MIN_VALUE when the check passed) and its text (c).
package com.polestar.core.debug.check;

public class g {
    public String a;
    public int b;
    public String c;

    public g(String a, int b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
