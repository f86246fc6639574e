/*
 * Tests the dialog-style web screen under Robolectric, with PostRecordingWebView as the WebView
 * shadow so that every postUrl is counted and its URL and body are kept. Setup opens the screen on
 * a local page and keeps its web view and error view. The tests then drive page progress, errors
 * and looper time by hand, through the chrome and web clients the screen installed. They cover the
 * load cycle, the error view and retry, a 30-second timeout, opening the screen by route from a
 * game bridge call, and the dsbridge interface the page calls into.
 */
package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.blankj.utilcode.util.BarUtils;
import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.main.MainActivity;

import java.lang.reflect.Method;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The shadow named in Config replaces Robolectric's own WebView shadow for every WebView in these
 * tests, including those the screen creates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostRecordingWebView.class)
public class CommonDialogWebViewLoadTest {

    /**
     * A loopback URL; postUrl is only recorded, so no request is sent.
     */
    private static final String PAGE = "http://127.0.0.1:8080/dialog.html";

    private CommonDialogWebViewActivity activity;
    private WebView webView;
    private View errorView;

    @Before
    public void open() {
        // the screen reads its URL under KEY_URL (its @Autowired injection and initData both read that extra)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonDialogWebViewActivity.class)
                .putExtra(CommonDialogWebViewActivity.KEY_URL, PAGE);
        // setup takes the screen to resumed, and by then the page has already been posted once.
        activity = Robolectric.buildActivity(CommonDialogWebViewActivity.class, intent).setup().get();
        webView = activity.findViewById(R.id.dialog_webview);
        errorView = activity.findViewById(R.id.no_data_view);
    }

    /**
     * Feeds a progress value to the screen's chrome client, as the WebView would; the tests use
     * 100 to end a load.
     */
    private void progress(int value) {
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, value);
    }

    /**
     * The loading indicator is taken to be the most recent dialog, so a dialog shown later would
     * be read instead.
     */
    private static boolean loadingShows() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    @Test
    public void opensPostsThePageWithPheadAndShowsItWhenLoaded() throws Exception {
        PostRecordingWebView posted = PostRecordingWebView.of(webView);
        // The screen posts the page rather than loading it, so the URL arrives through postUrl.
        assertEquals(PAGE, posted.lastPostUrl);
        // postJson's envelope {.., data: {phead: ..}} (its keys are hidden strings, all "" here)
        JSONObject data = new JSONObject(new String(posted.lastPostData, "UTF-8")).getJSONObject("");
        // Builds the same base parameters the screen sends, to compare with the posted phead.
        JSONObject phead = RequestParamBuilder.buildBaseParams(activity);
        // Only the first key and the number of keys are compared, not the values.
        assertEquals(phead.keys().next(), data.getJSONObject("").keys().next());
        assertEquals(phead.length(), data.getJSONObject("").length());
        assertTrue(loadingShows());
        // While loading, the web view is invisible rather than gone, so it still takes part in
        // layout.
        assertEquals(View.INVISIBLE, webView.getVisibility());

        progress(60);
        // Only after progress reaches 100 does the test expect the dialog gone, the page visible
        // and the error view gone.
        progress(100);
        assertFalse(loadingShows());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, errorView.getVisibility());
    }

    @Test
    public void theGamesLaunchOpensTheScreenByItsRouteAndItStartsLoading() throws Exception {
        // ARouter inits once per JVM and keeps the first test's Application; a device has one
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(MainActivity.class).setup();
        // The launch call carries the route path with the page URL as its url query parameter;
        // Uri.encode keeps the URL's own ':' and '/' inside that parameter.
        CocosBridgeHandle.call("launch", "{\"\":\"/web/CommonDialogWebViewActivity?url=" + Uri.encode(PAGE) + "\"}", "");
        // The route's start is read from the application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonDialogWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(PAGE, started.getStringExtra("url"));   // the route's param, named after the @Autowired field

        CommonDialogWebViewActivity screen = Robolectric.buildActivity(CommonDialogWebViewActivity.class, started).setup().get();
        WebView page = screen.findViewById(R.id.dialog_webview);
        // The new screen posts exactly once during setup, counted on its own web view's shadow.
        assertEquals(1, PostRecordingWebView.of(page).posts);
        assertTrue(loadingShows());
    }

    @Test
    public void failedLoadShowsErrorViewAndRetryPostsAgain() {
        // Code -2 with the description offline reports a failure to the screen's web client; the
        // progress of 100 that follows must not hide the error.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", PAGE);
        progress(100);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertEquals(View.INVISIBLE, webView.getVisibility());
        assertFalse(loadingShows());

        // Retry posts the page again, bringing the count to 2, hides the error view and shows
        // loading until the next 100.
        errorView.findViewById(com.syvetor.business.R.id.common_error_retry).performClick();
        assertEquals(2, PostRecordingWebView.of(webView).posts);
        assertEquals(View.GONE, errorView.getVisibility());
        assertTrue(loadingShows());
        progress(100);
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void loadTimesOutAfterThirtySecondsAndALateFinishKeepsTheError() {
        // After 29 s the error view is still gone; one more second reaches the 30 s timeout and
        // shows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(View.GONE, errorView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertFalse(loadingShows());

        // A finish that arrives after the timeout leaves the error shown and the page invisible.
        progress(100);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertEquals(View.INVISIBLE, webView.getVisibility());

        // timed out again, then a retry that loads in time shows the page, and no timeout follows
        View retry = errorView.findViewById(com.syvetor.business.R.id.common_error_retry);
        // The first retry is left to time out again after a full 30 s.
        retry.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The second retry finishes at once, and the test expects the following 30 s to leave the
        // error view gone.
        retry.performClick();
        progress(100);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertFalse(loadingShows());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.GONE, errorView.getVisibility());
    }

    @Test
    public void pageCallsReachBaseWebInterfaceThroughDsBridgeAndAreAnswered() throws Exception {
        // what the page's script calls: dsbridge.call(method, argJson, callbackId)
        Object bridge = shadowOf(webView).getJavascriptInterface("dsbridge");
        // The bridge's class is known only at run time, so call is found by its name and parameter
        // types.
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);

        // Without a callback id, the answer is returned directly as a JSON string, which must have
        // at least one key.
        String phead = (String) call.invoke(bridge, "getPheadString", "{}", "");
        assertTrue(phead, new JSONObject(phead).length() > 0);

        // With a callback id, the answer is sent by evaluating script that passes the id, the
        // status bar height and a final true to window.dsBridgeCallback.
        call.invoke(bridge, "getStatusBarHeight", "{}", "cb7");
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("window.dsBridgeCallback(\"cb7\",")
                && js.contains(String.valueOf(BarUtils.getStatusBarHeight())) && js.endsWith(",true)"));

        // An unknown method name does not throw, and its answer is an empty string.
        assertEquals("", call.invoke(bridge, "noSuchMethod", "{}", ""));
        // A close call from the page finishes the screen.
        call.invoke(bridge, "close", "{}", "");
        assertTrue(activity.isFinishing());
    }
}
