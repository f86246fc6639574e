// Stand-in for the maker's SDK (not served): the SDK's module settings service.
package com.polestar.core.base.services;

import android.app.Application;

import java.util.List;

public interface IModuleSceneAdService {
    Application getApplication();
    boolean isDisableAndroidId();
    String getPrdId();
    boolean isDebug();
    boolean isOnlyPreInit();
    List<String> getFilterUploadEventList();
}
