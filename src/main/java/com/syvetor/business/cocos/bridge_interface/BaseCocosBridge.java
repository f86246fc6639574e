/*
 * Base for the game page's JS bridges; once destroy drops the page, getActivity returns null, so
 * subclasses must expect a missing activity.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;

import unnamed.CocosPageContext;

/**
 * Cocos 游戏页的 JS 桥基类，持有游戏页
 */
public abstract class BaseCocosBridge {
    protected CocosPageContext mGamePage;

    public BaseCocosBridge(CocosPageContext gamePage) {
        this.mGamePage = gamePage;
    }

    protected Activity getActivity() {
        return mGamePage != null ? mGamePage.getActivity() : null;
    }

    public void destroy() {
        mGamePage = null;
    }
}
