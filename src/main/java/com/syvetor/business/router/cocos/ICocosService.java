package com.syvetor.business.router.cocos;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Cocos game module: page events to the game and scripts run in it.
 */
public interface ICocosService extends IProvider {

    void dispatchEvent(String event);

    void runScript(String script);
}
