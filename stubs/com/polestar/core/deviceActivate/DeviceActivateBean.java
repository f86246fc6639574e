// Stand-in for the maker's SDK (not served): result of the device activation.
package com.polestar.core.deviceActivate;

public class DeviceActivateBean {
    public int code;
    public boolean isNatureChannel;
    public String activityChannel;
    public String winningIdea;
    public int attributionCount;

    public boolean isNature() { return isNatureChannel; }
}
