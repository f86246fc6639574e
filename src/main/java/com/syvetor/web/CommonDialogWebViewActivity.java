/*
 * Shows a web page in a translucent, dialog-styled activity, loading the intent's url either as a
 * JSON POST or as a GET with extra headers. onCreate reads the extras, builds the timeout task and
 * the views, shows a loading dialog, arms a 30-second timeout and then loads. The progress
 * callback at 100 chooses between the page and the error view from the shared flags hasError,
 * timeout and loadSuccess. Load errors, the timeout and a lost network connection all set
 * hasError, and the retry button repeats the onCreate load sequence. The activity is also the
 * WebContainer for the JavaScript bridge, so the page can close it, reload it and switch on the
 * resume/pause and back-key callbacks.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.utils.SystemInfoUtils;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonErrorView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebContainer;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextProvider;
import unnamed.TagLogger;

@Route(path = "/web/CommonDialogWebViewActivity")
public class CommonDialogWebViewActivity extends BaseLoadingActivity implements WebContainer {

    /**
     * Intent extra keys read by initData.
     */
    public static final String KEY_USE_POST = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_WITH_HEAD = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final boolean DEBUG = AppContextProvider.isDebug(); //调试
    private final String TAG = getClass().getSimpleName(); //LOG TAG
    /**
     * 1000 * 30 = 30000 ms between starting a load and forcing the error view.
     */
    private final long LOAD_TIME_OUT = 1000 * 30;  //超时时间30s


    /**
     * initData later overwrites url, usePost, withHead and data directly from the intent, so
     * values injected into these four before onCreate do not survive. The other two flags change
     * only through injection or the bridge setters.
     */
    @Autowired
    protected String url;
    @Autowired
    protected boolean usePost;
    @Autowired
    protected boolean withHead;
    @Autowired
    protected boolean takeOverBackPressed; // 接管返回键事件，默认false
    @Autowired
    protected boolean callbackWhenResumAndPause; // 开启onResume和onPause回调js，默认false
    @Autowired
    protected String data; //可以使用 JSON 或者字符串

    private ImageView closeButton;
    private BaseWebView contentWebView;
    private View backgroundView;
    private CommonErrorView carNoDataView;

    private BaseWebInterface webAppInterface;

    /**
     * Created while the activity is constructed, so it uses that thread's Looper and the timeout
     * task runs there.
     */
    private Handler handler = new Handler();
    /**
     * Set by a load error, a timeout or a missing network connection; cleared whenever a new load
     * starts.
     */
    private boolean hasError = false;
    /**
     * True only after progress reached 100 with no error; onBackPressed needs it before handing
     * the back key to the page.
     */
    private boolean loadSuccess = false;//加载成功
    /**
     * Set when the timeout fires so the late progress-100 callback clears it instead of replacing
     * the error view.
     */
    private boolean timeout = false;

    private Runnable timeoutRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same animation pair is replayed in finish, so the dialog fades both in and out.
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
        setContentView(R.layout.web_activity_common_dialog_webview);

        initData();
        // Must run before the postDelayed below so that a real task is scheduled.
        initTimeoutRunable();
        initView();
        ///开始加载
        hasError = false;
        showLoadingDialog();
        hideContentView();

        // Removing first keeps at most one pending timeout.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);

        // Loading comes last so that both clients are attached before the first callback can
        // arrive.
        postUrlData();
    }

    private void initData() {
        Intent intent = getIntent();
        // With no intent, the fields keep their defaults: false for the booleans and null for the
        // strings.
        if (intent == null)
            return;
        url = intent.getStringExtra(KEY_URL);
        // Unlike the injector, an absent extra here defaults to true for both booleans, while url
        // and data become null.
        usePost = intent.getBooleanExtra(KEY_USE_POST, true);
        withHead = intent.getBooleanExtra(KEY_WITH_HEAD, true);
        data = intent.getStringExtra(KEY_DATA);
    }

    private void initView() {
        backgroundView = findViewById(R.id.dialog_webview_layout);
        // The dim background stays fully transparent until progress reaches 100 and sets alpha to
        // 255, so it appears together with the page.
        backgroundView.getBackground().setAlpha(0);
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping outside the dialog area dismisses it.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        closeButton = findViewById(R.id.dialog_webview_close_bt);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        carNoDataView = findViewById(R.id.no_data_view);
        carNoDataView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After onDestroy both references are null, so retry does nothing then.
                if (contentWebView != null && webAppInterface != null) {

                    hasError = false;
                    timeout = false;
                    showLoadingDialog();
                    hideNoDataView();
                    hideContentView();
                    //再开启超时任务
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
                    }
                    postUrlData();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });


        contentWebView = findViewById(R.id.dialog_webview);
        // Colour 0 is fully transparent.
        contentWebView.setBackgroundColor(0);
        //确保背景完全透明
        contentWebView.getBackground().setAlpha(0);

        initWebViewInterface();

        WebViewHelper.setupWebView(getApplicationContext(), contentWebView, DEBUG);
        contentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (DEBUG) {
                    TagLogger.tag(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}) + newProgress);
                }

                // Three outcomes. If the timeout already fired, the error view stays and only the
                // flag is cleared; for example, a page that finishes at 35 s still shows the error
                // view. If there was no error, the page is shown. If there was an error, the error
                // view is shown and hasError is reset.
                if (newProgress >= 100) {
                    closeButton.setVisibility(View.VISIBLE);
                    findViewById(R.id.dialog_webview_close_text).setVisibility(View.VISIBLE);
                    backgroundView.getBackground().setAlpha(255);
                    if (timeout) { //已经超时则只重置超时标记
                        timeout = false;
                    } else {
                        if (!hasError) {
                            loadSuccess = true;
                            //加载成功需要隐藏各种异常界面
                            hideLoadingDialog();
                            hideNoDataView();
                            showContentView();
                        } else {
                            showNoDataView();
                            hideLoadingDialog();
                            hideContentView();
                            hasError = false;
                        }
                        // The timeout is cancelled only in the non-timeout branches; in the
                        // timeout branch it has already run.
                        if (handler != null && timeoutRunnable != null) {
                            //加载结束 不需要超时
                            handler.removeCallbacks(timeoutRunnable);
                        }
                    }

                } else {
                    //当网络没有连接时 加速出现errorview的时间
                    if (!SystemInfoUtils.isNetworkConnected(getApplicationContext())) {
                        hasError = true;
                    }
                }
            }
        });

        contentWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (DEBUG) {
                    TagLogger.tag(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Only the flag is set here; the views change at progress 100 or on timeout.
                hasError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link that WebViewHelper opens elsewhere is consumed, so the web view does not
                // load it.
                if (WebViewHelper.openExternalUrl(CommonDialogWebViewActivity.this, url)) {
                    return true;
                }
                // In-page navigation resets the flags but does not restart the timeout or show the
                // loading dialog.
                loadSuccess = false;
                hasError = false;

                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                // Returns true because the web view has already been told to load the url itself.
                return true;
            }

        });

    }

    private void initWebViewInterface() {
        if (contentWebView == null)
            return;
        // Passes this activity both as the Activity and as the WebContainer the page script talks
        // to.
        webAppInterface = new BaseWebInterface(this, contentWebView, this);
        contentWebView.setJavascriptInterface(webAppInterface);
    }

    /**
     * In POST mode the body is one JSON object: the base request params under one key when
     * withHead is set, then every top-level key of data merged in. Merging overwrites any key with
     * the same name, so data {"a":1} with withHead produces two keys. If data is not valid JSON
     * the exception is swallowed and whatever was already put is still posted.
     */
    private void postUrlData() {
        loadSuccess = false;
        hasError = false;
        if (usePost) {
            JSONObject postJSON = new JSONObject();
            try {
                if (withHead) {
                    postJSON.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParamBuilder.buildBaseParams(getApplicationContext()));
                }
                if (data != null && !TextUtils.isEmpty(data)) {
                    JSONObject otherJSON = new JSONObject(data);
                    Iterator keys = otherJSON.keys();
                    while (keys.hasNext()) {
                        String key = keys.next().toString();
                        postJSON.put(key, otherJSON.get(key));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            WebViewHelper.postJson(contentWebView, url, postJSON);
        } else {
            // In GET mode the params travel as request headers instead: the base params as one
            // string header and the raw data string as another.
            HashMap<String, String> extraHeaders = new HashMap<>();

            if (withHead) {
                extraHeaders.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        RequestParamBuilder.buildBaseParams(getApplicationContext()).toString());
            }
            if (data != null && !TextUtils.isEmpty(data)) {
                extraHeaders.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            }

            // Without either header, the plain loadUrl overload is used.
            if (extraHeaders.isEmpty()) {
                contentWebView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url);
            } else {
                contentWebView.loadUrl(url, extraHeaders);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url, extraHeaders);
            }
        }
    }

    //加载超时的处理
    private void initTimeoutRunable() {
        // Marks both timeout and error and switches to the error view without stopping the web
        // view; its later progress-100 callback then sees the timeout flag.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (DEBUG) {
                    TagLogger.tag(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                timeout = true;
                hasError = true;
                hideContentView();
                hideLoadingDialog();
                showNoDataView();
            }
        };
    }


    private void showContentView() {
        if (contentWebView != null) {
            if (contentWebView.getVisibility() != View.VISIBLE) {
                contentWebView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideContentView() {
        if (contentWebView != null) {
            // INVISIBLE keeps the web view's layout space while loading, whereas the error view
            // below is removed with GONE.
            if (contentWebView.getVisibility() != View.INVISIBLE) {
                contentWebView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showNoDataView() {
        if (carNoDataView != null) {
            if (carNoDataView.getVisibility() != View.VISIBLE) {
                carNoDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideNoDataView() {
        if (carNoDataView != null) {
            if (carNoDataView.getVisibility() != View.GONE) {
                carNoDataView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Bridge-driven close goes through the overridden finish, so it also fades out.
     */
    @Override
    public void close() {
        finish();
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void updateCoveredActionBar(JSONObject json) {

    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {

    }

    @Override
    public void setActionButtons(String JsonString) {

    }

    @Override
    public void enablePullToRefresh(boolean enable) {

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public void enableOnResumeOnPause(boolean callback) {
        // Read in onResume and onPause.
        callbackWhenResumAndPause = callback;
    }

    @Override
    public void enableOnBackPressed(boolean takeOver) {
        // Read in onBackPressed.
        takeOverBackPressed = takeOver;
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    @Override
    public void reload() {
        // Unlike retry, reload shows no loading dialog and arms no timeout; only the progress
        // callback updates the views.
        postUrlData();
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // If the web view is already destroyed, {0, 0} is returned.
        int[] location = {0, 0};

        if (contentWebView == null)
            return location;

        // The coordinates are relative to the window.
        contentWebView.getLocationInWindow(location);
        return location;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    private void destroyWebView() {
        if (contentWebView != null) {
            WebViewHelper.destroyWebView(contentWebView);
            // Clearing the field makes a second call, from onDetachedFromWindow and then
            // onDestroy, a no-op.
            contentWebView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateJsSafely(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateJsSafely(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBackPressed() {
        // The page gets the back key only when it loaded without error; otherwise default back
        // handling finishes the activity.
        if (takeOverBackPressed && contentWebView != null && loadSuccess && !hasError) {
            WebViewHelper.evaluateJsSafely(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The web view can be released here, before onDestroy runs.
        destroyWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyWebView();
        if (webAppInterface != null) {
            webAppInterface.destory();
            webAppInterface = null;
        }
        contentWebView = null;

        if (carNoDataView != null) {
            carNoDataView.setRetryClickListener(null);
            carNoDataView = null;
        }

        if (handler != null) {
            // Cancelling the pending timeout stops it from touching the views after destruction;
            // with the handler null, retry's null check then skips rescheduling.
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
        }
        timeoutRunnable = null;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that the exit transition uses the same fade pair as
        // onCreate.
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
    }

    @Override
    public void updateTipStatus(int tipStatus) {

    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return null;
    }
}
