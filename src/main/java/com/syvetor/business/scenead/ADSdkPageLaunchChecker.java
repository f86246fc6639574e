package com.syvetor.business.scenead;

import unnamed.RunInterceptor;

/**
 * The launch checker handed to the ad SDK (by class) and to AppSettings, for the SDK's pages.
 */
public class ADSdkPageLaunchChecker implements RunInterceptor<Runnable> {

    @Override
    public boolean interceptRun(Runnable target) {
        return false;
    }
}
