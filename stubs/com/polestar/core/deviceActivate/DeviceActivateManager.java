// Stand-in for the maker's SDK (not served): whether this device was activated.
package com.polestar.core.deviceActivate;

public class DeviceActivateManager {
    private static final DeviceActivateManager INSTANCE = new DeviceActivateManager();
    private volatile boolean activated;

    public static DeviceActivateManager getInstance() { return INSTANCE; }

    public boolean isActivated() { return activated; }

    void setActivated(boolean activated) { this.activated = activated; }
}
