/*
 * Hosts a pull-to-refresh WebView together with loading, error and feed-ad child views, and
 * switches between them as a page loads. After inflation, initViews finds the children and
 * installs the WebView clients, then initHelpers creates the main-thread handler and the timeout
 * task. A caller must set a web interface with setWebInterface before loadUrlWithParams or
 * loadUrlWithFlag, because loadPage does nothing without one. loadPage shows the loading page,
 * arms a 30-second timeout, and then posts JSON through the bridge or loads the URL. The flags
 * loadFailed, pageFinished and timedOut are shared by the chrome client, the web client and the
 * timeout task, and they decide whether the error view or the page ends up visible.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SystemInfoUtils;
import com.syvetor.business.web.BaseWebChromeClient;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebContainer;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.AppContextProvider;
import unnamed.PullRefreshListener;
import unnamed.RefreshableContainer;
import unnamed.TagLogger;
import unnamed.ViewVisibility;

public class QuanWebView extends RelativeLayout implements WebContainer, BaseWebChromeClient.FileChooserListener {
    protected final String tag = getClass().getSimpleName();
    /**
     * Delay in milliseconds before timeoutTask runs; loadPage re-posts it on every call, and
     * progress reaching 100 removes it.
     */
    protected final long timeoutMillis = 30000;
    /**
     * Taken from refreshView on first init; replaced by a fresh BaseWebView when the render
     * process is killed, and nulled by destroy.
     */
    protected BaseWebView webView;
    protected CommonErrorView errorView;
    protected View loadingPage;
    protected FeedAdContainerView feedAdContainerView;
    protected View loadingPageGame;
    protected CommonPullToRefreshWebView refreshView;
    protected boolean debug = AppContextProvider.isDebug();
    protected String url;
    protected BaseWebInterface webInterface;
    /**
     * Set by onReceivedError, by progress updates without a network, or by the timeout;
     * onPageFinished reads it and resets it after showing the error view.
     */
    protected boolean loadFailed = false;
    /**
     * Set only by the timeout task, so a later progress of 100 clears it instead of removing a
     * callback that has already run.
     */
    protected boolean timedOut = false;
    /**
     * True after a page finished without failure; while it stays true, loadPage keeps the current
     * content visible instead of showing the loading page again.
     */
    protected boolean pageFinished = false;
    /**
     * When true, loadPage adds the base request params both to the JSON body and to a request
     * header.
     */
    protected boolean needCommonParams = true;
    /**
     * 为true时不显示loading页
     */
    private boolean loadingDisabled;
    private ViewGroup contentContainer;
    /**
     * Chosen by the load method: loadUrlWithParams sets it to true, so params are posted through
     * WebViewHelper.postJson; loadUrlWithFlag sets it to false, so the URL is loaded directly.
     */
    private boolean useJsBridge = true;
    /**
     * Optional callbacks; each forwarding method checks for null, so any of them may stay unset.
     */
    private RefreshListener refreshListener;
    private LoadedListener loadedListener;

    private BaseWebChromeClient.FileChooserListener fileChooserListener;
    private ResumePauseListener resumePauseListener;
    private ReloadLoginListener reloadLoginListener;
    private ScrollListener scrollListener;
    /**
     * Notified after a pull-to-refresh has triggered a reload.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * 支持禁用显示loading页。
     * @param loadingDisabled 是否禁用
     */
    public void setLoadingDisabled(boolean loadingDisabled) {
        this.loadingDisabled = loadingDisabled;
    }

    /**
     * Called every time the chrome client reports progress of 100 or more, which can happen more
     * than once per page.
     */
    public interface LoadedListener {
        void onLoaded();
    }

    /**
     * Receives the value passed to enableOnResumeOnPause.
     */
    public interface ResumePauseListener {
        void onResumePauseChanged(boolean enable);
    }

    /**
     * Receives the value passed to enableReloadWhenLogin.
     */
    public interface ReloadLoginListener {
        void onReloadLoginChanged(boolean enable);
    }

    /**
     * Receives only the new vertical scroll offset from the WebView's scroll callback.
     */
    public interface ScrollListener {
        void onScrolled(int y);
    }

    /**
     * Bound to the main looper, so the timeout task runs on the UI thread and may touch views;
     * destroy sets it to null.
     */
    protected Handler handler;
    protected Runnable timeoutTask;

    public QuanWebView(Context context) {
        super(context);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Child views exist only after inflation, so view lookup runs here; the handler and timeout
     * task are created afterwards because initViews does not use them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        initHelpers();
    }

    private void initHelpers() {
        initHandler();
        initTimeoutTask();
    }

    private void initHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Expects the layout to contain the error, ad, loading and pull-to-refresh children;
     * pull-to-refresh starts disabled until enablePullToRefresh(true).
     */
    protected void initViews() {
        errorView = (CommonErrorView) findViewById(R.id.no_data_view);
        feedAdContainerView = findViewById(R.id.ad_container_view);
        errorView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes through loadPage, so it re-arms the timeout and resends the params;
                // it does nothing if no web interface is set.
                loadPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        loadingPage = findViewById(R.id.page_loading);
        loadingPageGame = findViewById(R.id.page_loading_game);
        refreshView =
            (CommonPullToRefreshWebView) findViewById(R.id.share_order_webView);
        enablePullToRefresh(false);
        initWebView();
    }

    /**
     * Runs at inflation and again after a render-process rebuild; in the second case webView
     * already holds the new instance, so it is kept and gets fresh clients.
     */
    protected void initWebView() {
        if (webView == null) {
            webView = refreshView.getRefreshableView();
        }
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebViewHelper.setupWebView(getContext().getApplicationContext(), webView,
                debug);
        webView.setWebChromeClient(new BaseWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress of 100 counts as load completion: the listener is notified, the refresh
                // spinner stops and the pending timeout is cancelled.
                if (newProgress >= 100) {
                    if (loadedListener != null) {
                        loadedListener.onLoaded();
                    }
                    onRefreshComplete();
                    if (timedOut) {
                        timedOut = false;
                    } else if (handler != null && timeoutTask != null) {
                        handler.removeCallbacks(timeoutTask);
                    }
                } else if (!SystemInfoUtils.isNetworkConnected(getContext())) {
                    loadFailed = true;
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that WebViewHelper opens outside are consumed here; every other link is
                // loaded in this WebView, and true is returned in both cases.
                if (WebViewHelper.openExternalUrl(getContext(), url)) {
                    return true;
                }
                // Clearing the flags lets onPageFinished judge the new navigation by itself; this
                // path calls view.loadUrl directly, so no loading page or timeout is set up.
                pageFinished = false;
                loadFailed = false;
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(
                    WebView view, WebResourceRequest request) {
                // Both overloads delegate to WebViewCacheManager; under the WebViewClient contract
                // a null response lets the WebView fetch the resource itself.
                return WebViewCacheManager.getInstance()
                        .interceptRequest(request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(
                    WebView view, String url) {
                return WebViewCacheManager.getInstance().interceptRequest(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                if (debug) {
                    TagLogger.with(tag)
                            .d(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                // Only records the failure; the error view appears when onPageFinished runs for
                // the failing page.
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadFailed = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Chooses the error view or the page from loadFailed. The loading page is hidden
                // only in the failure branch; on success it stays until hideLoadingPage is called.
                if (!loadFailed) {
                    pageFinished = true;
                    hideErrorView();
                    showWebView();
                    showRefreshView();
                } else {
                    showErrorView();
                    hideLoadingPage();
                    hideWebView();
                    hideRefreshView();
                    // Reset so the next load is not shown as failed because of this one.
                    loadFailed = false;
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // First reports the render-process loss, including whether it crashed, as a
                // Sensors analytics event; any JSON or tracking exception is printed and does not
                // stop the recovery below.
                try {
                    JSONObject pro = new JSONObject();
                    pro.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));

                    pro.put(StringDecoder.decode(new byte[] {}, new byte[] {}), detail.didCrash());

                    SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[] {}, new byte[] {}), pro);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // RenderProcessGoneDetail.didCrash is used for the rebuild decision only on API 26
                // and above; older versions fall through to the default handling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (AppContextProvider.isDebug()) {
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                        ToastUtils.show(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                    }

                    // the render process was killed rather than crashed: rebuild the WebView and reload
                    if (!detail.didCrash()) {
                        if (webView != null) {
                            webView = null;
                        }
                        webView = new BaseWebView(getContext());
                        refreshView.setRefreshContent(webView);
                        webView.getSettings().setTextZoom(100);
                        webView.setJavascriptInterface(webInterface);
                        initWebView();
                        loadPage();
                        return true;
                    }
                    return false;
                }
                return super.onRenderProcessGone(view, detail);
            }
        });
        // Pull-to-refresh calls webView.reload rather than loadPage, so it neither re-arms the
        // timeout nor resends the params; the listener is notified only when a WebView exists.
        refreshView.setOnRefreshListener(new PullRefreshListener() {
            @Override
            public void onRefresh(RefreshableContainer refreshView) {
                if (webView != null) {
                    webView.reload();
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // The file name is whatever follows a fixed offset of 9 characters from where the
                // decoded marker starts in Content-Disposition; for example, a marker found at
                // index 11 gives a name starting at index 20. With an empty header or no marker,
                // null is passed on.
                String fileName = null;
                if (!TextUtils.isEmpty(contentDisposition)) {
                    int fileNameIndex = contentDisposition.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    if (fileNameIndex >= 0) {
                        fileName = contentDisposition
                                .substring(fileNameIndex + 9);
                    }
                }

                // Any exception from downloadFile, including one caused by a missing webInterface,
                // is caught here and the download request ends.
                try {
                    webInterface.downloadFile(fileName, url);
                } catch (Exception e) {
                }

            }
        });

        webView.setScrollListener(new BaseWebView.OnScrollChangedListener() {
            @Override
            public void onScrolled(int l, int y, int oldL, int oldY) {
                if (scrollListener != null) {
                    scrollListener.onScrolled(y);
                }
            }
        });

    }

    /**
     * Sets the listener notified on pull-to-refresh.
     */
    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Return the core WebView.
     */
    public WebView getWebView() {
        return webView;
    }

    /**
     * Get the webview loaded url.
     */
    public String getUrl() {
        return url;
    }

    public void setLoadedListener(LoadedListener loadedListener) {
        this.loadedListener = loadedListener;
    }

    /**
     * Rebinds the JavaScript interface with this view as its container.
     */
    public void resetWebInterface() {
        setWebInterface(null);
    }

    /**
     * Does nothing before the WebView exists. A null container makes this view the container. Each
     * call builds a new BaseWebInterface and installs it on the current WebView.
     */
    public void setWebInterface(WebContainer webContainer) {
        if (webView == null) {
            return;
        }
        if (webContainer == null) {
            webInterface = new BaseWebInterface(getContext(),
                    webView,
                    this);
        } else {
            webInterface = new BaseWebInterface(getContext(),
                    webView,
                    webContainer);
        }

        webView.setJavascriptInterface(webInterface);
    }

    /**
     * When 30 seconds pass without progress reaching 100, this marks the load as timed out and
     * failed, stops the spinner and shows the error view. Because loadFailed stays true, a page
     * that finishes later still shows the error view.
     */
    protected void initTimeoutTask() {
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                loadFailed = true;
                if (refreshView != null) {
                    refreshView.onRefreshComplete();
                }
                hideWebView();
                hideLoadingPage();
                showErrorView();
            }
        };
    }

    public void loadUrlWithParams(String url,
                                  String extraParams,
                                  boolean needCommonParams) {
        // Stores the extra params as a JSON object string; loadPage merges its top-level keys into
        // the posted body.
        this.url = url;
        this.useJsBridge = true;
        this.needCommonParams = needCommonParams;
        this.extraParams = extraParams;
        loadPage();
    }

    /**
     * Leaves extraParams untouched, so a value stored by an earlier loadUrlWithParams call is
     * still merged into the params built by loadPage.
     */
    public void loadUrlWithFlag(String url, boolean needCommonParams) {
        this.useJsBridge = false;
        this.url = url;
        this.needCommonParams = needCommonParams;
        loadPage();
    }

    protected void loadPage() {
        // Without both a WebView and a web interface nothing happens, including after destroy.
        if (webView == null || webInterface == null) {
            return;
        }
        // After a successful page, later calls keep the current content visible; only before the
        // first successful finish is the loading page shown and the page hidden.
        if (!pageFinished) {
            loadFailed = false;
            showLoadingPage();
            hideErrorView();
            hideWebView();
        }
        onRefreshComplete();
        // Removing before posting keeps only one pending timeout, restarted from this call.
        if (!(handler == null || timeoutTask == null)) {
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, timeoutMillis);
        }
        try {
            JSONObject params = new JSONObject();
            HashMap<String, String> extraHeaders = new HashMap<String, String>();
            if (needCommonParams) {
                // The common params go into the JSON body under one key and also, as a string,
                // into a request header; the header is built from the view's context rather than
                // the application context.
                params.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        RequestParamBuilder.buildBaseParams(getContext().getApplicationContext()));
                extraHeaders.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        RequestParamBuilder.buildBaseParams(getContext()).toString());
            }
            // Each top-level key of extraParams overwrites a key of the same name in params; for
            // example, extraParams {"a":1} adds a=1 to the body.
            if (extraParams != null && !TextUtils.isEmpty(extraParams)) {
                JSONObject json = new JSONObject(extraParams);
                Iterator<String> it = json.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    Object value = json.get(key);
                    params.put(key, value);
                }
            }
            if (useJsBridge) {
                WebViewHelper.postJson(webView, url, params);
            } else {
                String str = params.toString();
                // Outside bridge mode, the extra headers are sent only when the params string is
                // non-empty and differs from the decoded comparison value; otherwise the plain URL
                // is loaded.
                if (!TextUtils.isEmpty(str) &&
                        !str.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    webView.loadUrl(url, extraHeaders);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url, extraHeaders);
                } else {
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }
        } catch (Exception e) {
        }
    }

    private String extraParams;

    protected JSONObject getExtraJson() {
        return null;
    }

    /**
     * Returns false once destroy has cleared the WebView.
     */
    public boolean canGoBack() {
        if (webView != null) {
            return webView.canGoBack();
        }
        return false;
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    /**
     * Reload the webview.
     */
    public void reloadWebView() {
        if (webView != null) {
            webView.reload();
        }
    }

    protected void showWebView() {
        ViewVisibility.show(webView);
    }

    protected void hideWebView() {
        ViewVisibility.hide(webView);
    }

    protected void showRefreshView() {
        ViewVisibility.show(refreshView);
    }

    protected void hideRefreshView() {
        ViewVisibility.hide(refreshView);
    }

    /**
     * Respects loadingDisabled and shows only the normal loading page; hideLoadingPage hides both
     * the normal and the game loading pages.
     */
    @Override
    public void showLoadingPage() {
        if (!loadingDisabled) {
            ViewVisibility.show(loadingPage);
        }
    }

    @Override
    public void hideLoadingPage() {
        ViewVisibility.hide(loadingPageGame);
        ViewVisibility.hide(loadingPage);
    }

    @Override
    public void enablePullToRefresh(boolean enabled) {
        if (refreshView != null) {
            refreshView.setEnableRefresh(enabled);
        }
    }

    /**
     * Only forwards the flag; without a listener the call has no effect.
     */
    @Override
    public void enableReloadWhenLogin(boolean enabled) {
        if (reloadLoginListener != null) {
            reloadLoginListener.onReloadLoginChanged(enabled);
        }
    }

    /**
     * Only forwards the flag; without a listener the call has no effect.
     */
    @Override
    public void enableOnResumeOnPause(boolean enabled) {
        if (resumePauseListener != null) {
            resumePauseListener.onResumePauseChanged(enabled);
        }
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enabled) {

    }

    @Override
    public void pullToRefresh() {
        if (refreshView != null) {
            refreshView.autoRefresh();
        }
    }

    @Override
    public void onRefreshComplete() {
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
    }

    protected void showErrorView() {
        ViewVisibility.show(errorView);
    }

    protected void hideErrorView() {
        ViewVisibility.hide(errorView);
    }

    /**
     * Unlike reloadWebView, this goes through loadPage, so the timeout is re-armed and the params
     * are sent again.
     */
    @Override
    public void reload() {
        loadPage();
    }

    @Override
    public Activity getActivity() {
        // Resolves the hosting Activity from the view's context through ActivityUtils.
        return com.blankj.utilcode.util.ActivityUtils.getActivityByContext(getContext());
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return feedAdContainerView;
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return "";
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    @Override
    public void updateCoveredActionBar(JSONObject actionBar) {

    }

    @Override
    public void setActionButtons(String json) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Returns {0, 0} once destroy has cleared refreshView.
        int arr[] = new int[] { 0, 0 };
        if (refreshView == null) {
            return arr;
        }
        return refreshView.getWebViewLocationOnScreen();
    }

    @Override
    public void updateTipStatus(int status) {

    }

    @Override
    public void close() {

    }

    @Override
    public void enableOnBackPressed(boolean enabled) {

    }

    /**
     * Stops the spinner, destroys the WebView through WebViewHelper, releases the web interface
     * and drops view and listener references; after this, loadPage and most public methods return
     * early because of their null checks.
     */
    public void destroy() {
        if (refreshView != null) {
            refreshView.onRefreshComplete();
            refreshView.clearAnimation();
            refreshView = null;
        }
        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destory();
            webInterface = null;
        }
        if (loadingPage != null) {
            loadingPage.clearAnimation();
            loadingPage = null;
        }
        if (errorView != null) {
            errorView.setRetryClickListener(null);
            errorView = null;
        }
        setLoadedListener(null);
        setFileChooserListener(null);
        handler = null;
        timeoutTask = null;
    }

    public void resumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Both file-chooser callbacks are forwarded to the listener set with setFileChooserListener;
     * if none is set, the callback is not invoked.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> valueCallback,
                                        String acceptType) {
        if (fileChooserListener != null) {
            fileChooserListener.openFileChooserCallBack(valueCallback,
                    acceptType);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        if (fileChooserListener != null) {
            fileChooserListener.showFileChooserCallBack(filePathCallback);
        }
    }

    public void setFileChooserListener(BaseWebChromeClient.FileChooserListener listener) {
        this.fileChooserListener = listener;
    }

    public void setResumePauseListener(ResumePauseListener resumePauseListener) {
        this.resumePauseListener = resumePauseListener;
    }

    public void setReloadLoginListener(ReloadLoginListener reloadLoginListener) {
        this.reloadLoginListener = reloadLoginListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
