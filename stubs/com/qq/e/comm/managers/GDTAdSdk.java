// Stand-in for the GDT (Tencent ads) SDK GDTAdSdk (not served): the manager that hands out this device's buyer id for bidding.
package com.qq.e.comm.managers;

import java.util.Map;
import java.util.UUID;

public class GDTAdSdk {
    private static final Manager MANAGER = new Manager();

    public static Manager getGDTAdManger() {
        return MANAGER;
    }

    public static class Manager {
        private final String buyerId = UUID.randomUUID().toString();

        Manager() {
        }

        /** This install's buyer id (made once per process); the params are not needed here. */
        public String getBuyerId(Map<String, Object> params) {
            return buyerId;
        }
    }
}
