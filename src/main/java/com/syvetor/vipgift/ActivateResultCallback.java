package com.syvetor.vipgift;

/**
 * Outcome of the device activation on the launch screen.
 */
public interface ActivateResultCallback {

    void onActivated();

    void onActivateFailed();
}
