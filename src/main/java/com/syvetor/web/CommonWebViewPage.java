/*
 * Connects a QuanWebView to the screen that hosts it. bind must run before any other call: it sets
 * this object as the web view's container, sends scroll offsets to the covered action bar, and
 * picks up the resume-and-pause switch from the web view. The page's bridge then calls the
 * WebContainer methods to set three flags (reload on login, take over back, resume and pause) and
 * to change the bar's buttons. The host forwards its lifecycle, back and account events to the
 * matching methods, which act only when a flag is set. release ends the page's life by destroying
 * the button controller and the web view.
 */
package com.syvetor.web;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonCoveredActionBar;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebContainer;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.business.web.actionbarbutton.view.ActionBarButtonController;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * What {@link CommonWebViewActivity} and {@link CommonWebViewFragment} share: the page in a {@link QuanWebView},
 * the container its bridge answers (for the screen that hosts it), the covered action bar's scroll fade and the
 * H5 action-bar buttons, and the screen's resume, pause and back for the page that asked for them.
 */
class CommonWebViewPage implements WebContainer {

    /**
     * Set only by enableReloadWhenLogin and false by default, so account changes are ignored until
     * the page asks for reloads.
     */
    private boolean reloadWhenLogin;
    /**
     * Set only by the web view's listener. enableOnResumeOnPause forwards the switch to the web
     * view, and the web view reports it back here.
     */
    private boolean callbackWhenResumAndPause;
    /**
     * When true, back is handled by running script in the page, and the host neither goes back in
     * history nor closes.
     */
    private boolean takeOverBackPressed;
    private Activity host;
    private QuanWebView quanWebView;
    private CommonCoveredActionBar coveredActionBar;
    private ActionBarButtonController buttonController;

    /**
     * Every other method except onAccountChanged and release uses the stored views without a null
     * check, so this must run first.
     */
    void bind(Activity host, QuanWebView quanWebView, final CommonCoveredActionBar coveredActionBar) {
        this.host = host;
        this.quanWebView = quanWebView;
        this.coveredActionBar = coveredActionBar;
        // From here on the page's bridge calls land on this object's WebContainer methods.
        quanWebView.setWebInterface(this);
        quanWebView.setScrollListener(new QuanWebView.ScrollListener() {
            @Override
            public void onScrolled(int y) {
                coveredActionBar.onScroll(y);
            }
        });
        quanWebView.setResumePauseListener(new QuanWebView.ResumePauseListener() {
            @Override
            public void onResumePauseChanged(boolean enable) {
                // The flag changes only when the web view calls this listener.
                callbackWhenResumAndPause = enable;
            }
        });
    }

    void load(String url) {
        // A null or empty URL loads nothing and leaves the view as it is.
        if (!TextUtils.isEmpty(url)) {
            quanWebView.loadUrlWithParams(url, null, true);
        }
    }

    /** The screen resumed or paused: the page hears of it when it asked for it, as in CommonDialogWebViewActivity. */
    void onResume() {
        // The page hears of resume and pause only after it has switched this on; otherwise no
        // script runs.
        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateJsSafely((BaseWebView) quanWebView.getWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void onPause() {
        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateJsSafely((BaseWebView) quanWebView.getWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** The page takes back when it asked for it; false leaves back to the screen. */
    boolean onBackPressed() {
        // Returning true tells the host that the press was used up by the page's script.
        if (takeOverBackPressed) {
            WebViewHelper.evaluateJsSafely((BaseWebView) quanWebView.getWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        return false;
    }

    void onAccountChanged() {
        // The null check covers events that arrive after release has cleared the view.
        if (reloadWhenLogin && quanWebView != null) {
            quanWebView.reload();
        }
    }

    @Override
    public void setActionButtons(String json) {
        ActionBarButtonList list = JSON.parseObject(json, ActionBarButtonList.class);
        // When parsing gives no list, the current buttons stay as they are.
        if (list == null) {
            return;
        }
        // The old controller is released before being replaced, so only one set of buttons is
        // bound to the bar's menu container at a time.
        if (buttonController != null) {
            buttonController.release();
        }
        buttonController = new ActionBarButtonController(quanWebView.getContext());
        buttonController.bind(list, coveredActionBar.getMenuContainer(), (BaseWebView) quanWebView.getWebView());
    }

    /**
     * Safe to call twice: the second call finds both fields already null and does nothing.
     */
    void release() {
        if (buttonController != null) {
            buttonController.release();
            buttonController = null;
        }
        if (quanWebView != null) {
            quanWebView.destroy();
            quanWebView = null;
        }
    }

    @Override
    public void showLoadingPage() {
        quanWebView.showLoadingPage();
    }

    @Override
    public void hideLoadingPage() {
        quanWebView.hideLoadingPage();
    }

    @Override
    public void showLoadingDialog() {
        quanWebView.showLoadingDialog();
    }

    @Override
    public void hideLoadingDialog() {
        quanWebView.hideLoadingDialog();
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        quanWebView.enablePullToRefresh(enable);
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadWhenLogin = enable;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        quanWebView.enableOnResumeOnPause(enable);
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        takeOverBackPressed = enable;
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
        quanWebView.enableUploadAdSdkStatistic(enable);
    }

    @Override
    public void pullToRefresh() {
        quanWebView.pullToRefresh();
    }

    @Override
    public void onRefreshComplete() {
        quanWebView.onRefreshComplete();
    }

    @Override
    public void reload() {
        quanWebView.reload();
    }

    @Override
    public void close() {
        // Finishes the host activity, so a page shown in a fragment closes the whole screen around
        // it.
        host.finish();
    }

    @Override
    public void updateCoveredActionBar(JSONObject actionBar) {
        coveredActionBar.applyConfig(actionBar);
    }

    @Override
    public void updateTipStatus(int status) {
        quanWebView.updateTipStatus(status);
    }

    @Override
    public Activity getActivity() {
        return host;
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return quanWebView.getFeedAdContainer();
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        return quanWebView.getWebViewLocationOnScreen();
    }

    /**
     * This container gives no path id and no push id, and an empty title.
     */
    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }
}
