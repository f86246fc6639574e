// Stand-in for the maker's ad SDK (not served): an extra reward notice.
package com.polestar.core.adcore.core.bean;

public class a {
    private int extraReward;
    public a() {}
    public int getExtraReward() { return extraReward; }
    public void setExtraReward(int extraReward) { this.extraReward = extraReward; }
}
