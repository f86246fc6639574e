package com.syvetor.vipgift.application;

import android.app.Application;

/**
 * Start-up work of the Application, run once from its onCreate.
 */
public abstract class BaseAppInit {

    protected final Application application;

    public BaseAppInit(Application application) {
        this.application = application;
    }

    public abstract void initStatistics();
}
