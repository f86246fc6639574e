// Stand-in for the maker's ad SDK (not served): the kinds of ad, each with its position type number
// (the app's counters treat 4 and 6, the video kinds, as the paid ones).
package com.polestar.core.adcore.global;

public enum AdSourceType {
    OTHER(0), SPLASH(1), FEED(2), INTERACTION(3), FULL_VIDEO(4), REWARD_VIDEO(6);

    private final int type;

    AdSourceType(int type) { this.type = type; }

    public int getType() { return type; }

    /** The kind with this position type number; OTHER for an unknown one. */
    public static AdSourceType valueOf(int type) {
        for (AdSourceType t : values()) {
            if (t.type == type) return t;
        }
        return OTHER;
    }
}
