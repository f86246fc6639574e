/*
 * Hosts a Cocos game page. On attach it inflates the page with its GL view and ad container and
 * creates the JS bridge. On resume it becomes the single static foreground page and binds its
 * bridge to its GL view. On detach it unbinds only if it is still in front, then destroys its
 * bridge. Page events become script queued onto the foreground page's GL thread.
 */
package com.syvetor.business.cocos;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.business.R;
import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.cocos.bridge_interface.CocosInterfaceImpl;
import com.syvetor.business.fragment.CocosBaseFragment;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.view.FeedAdContainerView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Cocos 游戏页：持有游戏的 GL 视图与广告层，把 JS 桥绑到引擎上；
 * 也是 ICocosService：把页面事件与脚本交给游戏（在 GL 线程执行）
 */
@Route(path = "/cocos/CocosGameFragment")
public class CocosGameFragment extends CocosBaseFragment implements ICocosService {

    private View rootView;
    private Cocos2dxGLSurfaceView glSurfaceView;
    private FeedAdContainerView containerView;
    private CocosInterfaceImpl cocosBridge;

    /** 前台的游戏页：引擎的桥绑在它上面，服务的事件交给它 */
    private static CocosGameFragment sShownPage;

    @Override
    public void init(Context context) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The view is inflated without a parent, and getView hands out this same view.
        rootView = LayoutInflater.from(activity).inflate(R.layout.cocos_game_page, null);
        glSurfaceView = rootView.findViewById(R.id.cocos_gl_view);
        containerView = rootView.findViewById(R.id.cocos_ad_container);
        cocosBridge = new CocosInterfaceImpl(this);
    }

    @Override
    public void onResume() {
        sShownPage = this;
        // Binding on every resume lets whichever page came to the front last own the engine
        // bridge.
        CocosBridgeHandle.bindBridge(cocosBridge, glSurfaceView);
        super.onResume();
    }

    @Override
    public void onDetach() {
        // A page detaching in the background must not clear the binding of the page now in front.
        if (sShownPage == this) {
            sShownPage = null;
            CocosBridgeHandle.recycle();
        }
        if (cocosBridge != null) {
            cocosBridge.destroy();
            cocosBridge = null;
        }
        super.onDetach();
    }

    public View getView() {
        return rootView;
    }

    @Override
    public FeedAdContainerView getContainerView() {
        return containerView;
    }

    @Override
    public void runOnGlThread(Runnable runnable) {
        // Before onAttach, or with no GL view, the runnable is silently dropped.
        if (glSurfaceView != null) {
            glSurfaceView.queueEvent(runnable);
        }
    }

    /** 页面事件（恢复、暂停、返回键）交给前台页的游戏 */
    @Override
    public void dispatchEvent(String event) {
        // Events go to the static foreground page rather than to this instance, and with no page
        // in front they are dropped. For "pause" the queued script is cc.game.emit("pause"); quote
        // escapes any embedded quotes.
        CocosGameFragment page = sShownPage;
        if (page != null) {
            page.runOnGlThread(() -> runScript("cc.game.emit(" + JSONObject.quote(event) + ")"));
        }
    }

    /** 在游戏中执行脚本，调用方已在 GL 线程 */
    @Override
    public void runScript(String script) {
        Cocos2dxJavascriptJavaBridge.evalString(script);
    }
}
