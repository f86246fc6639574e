// Stand-in for the maker's SDK (not served): finds the SDK's services by interface (see ServiceManager).
package com.polestar.core.base.services;

public class a {
    public static <T> T a(Class<T> type) { return ServiceManager.getService(type); }
}
