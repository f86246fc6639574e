// Stand-in for the maker's SDK (not served): finds the SDK's services by interface (see ServiceManager).
package com.polestar.core.base.services;

public class ServiceLocator {
    public static <T> T getService(Class<T> type) { return ServiceManager.getService(type); }
}
