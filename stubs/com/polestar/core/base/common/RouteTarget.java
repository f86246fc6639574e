// Stand-in for the maker's SDK (not served): marks a class a route can open.
package com.polestar.core.base.common;

public interface RouteTarget {
}
