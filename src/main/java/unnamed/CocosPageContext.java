/*
 * Gives a Cocos game bridge access to its host page: the activity and ad container, dispatch onto
 * the GL thread, and switches for back-press handling and resume/pause callbacks.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

/**
 * Cocos 游戏页面：桥接口通过它访问宿主页面
 */
public interface CocosPageContext {

    Activity getActivity();

    FeedAdContainerView getContainerView();

    /** 在游戏 GL 线程执行 */
    void runOnGlThread(Runnable runnable);

    void enableOnBackPressed(boolean takeOverBackPressed);

    void callbackWhenResumAndPause(boolean callbackWhenResumAndPause);
}
