// Stand-in for the maker's ad SDK (not served): loader switches (bidding mode, CSJ prime rit, adm price).
package com.polestar.core.adcore.ad.loader.config;

public class LoaderConfig {
    private static final LoaderConfig INSTANCE = new LoaderConfig();
    private int biddingMode;
    private boolean csjPrimeRitEnabled;
    private boolean skipAdmPriceReplace;

    public static LoaderConfig getInstance() { return INSTANCE; }

    public int getBiddingMode() { return biddingMode; }
    public void setBiddingMode(int mode) { this.biddingMode = mode; }
    public boolean isCsjPrimeRitEnabled() { return csjPrimeRitEnabled; }
    public boolean skipAdmPriceReplace() { return skipAdmPriceReplace; }
}
