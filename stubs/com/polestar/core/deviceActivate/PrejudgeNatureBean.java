// Stand-in for the maker's SDK (not served): the SDK's first guess whether the install is natural.
package com.polestar.core.deviceActivate;

public class PrejudgeNatureBean {
    public boolean isNatureChannel;
}
