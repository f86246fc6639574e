// Stand-in for the maker's SDK (not served): answer of a device activation.
package com.polestar.core.deviceActivate;

public interface ActivateCallback {
    void onResult(DeviceActivateBean bean);
}
