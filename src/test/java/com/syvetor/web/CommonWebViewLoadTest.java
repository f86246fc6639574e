/*
 * Tests the full-screen web screen and the fragment, both built on QuanWebView, under the same
 * post-recording WebView shadow. openActivity starts the screen on a local page, and callBridge
 * invokes the dsbridge interface's call method by reflection with no callback id, as a page script
 * would. The tests check the first post and web settings, the loading page and action buttons
 * driven by bridge calls, a back press the page can claim, and error, retry and a 30-second
 * timeout. They also check that the fragment posts its page again when a PushEvent is posted on
 * the default EventBus.
 */
package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvetor.business.push.PushEvent;
import com.syvetor.business.view.QuanWebView;

import java.lang.reflect.Method;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The shadow applies to the WebView inside each QuanWebView.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostRecordingWebView.class)
public class CommonWebViewLoadTest {

    private static final String PAGE = "http://127.0.0.1:8080/index.html";

    private static CommonWebViewActivity openActivity() {
        // The URL goes under the dialog screen's KEY_URL, which this screen reads as well.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonDialogWebViewActivity.KEY_URL, PAGE);
        return Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
    }

    /**
     * Invokes a bridge method with an empty callback id and returns its direct answer.
     */
    private static Object callBridge(WebView webView, String method, String args) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        return call.invoke(bridge, method, args, "");
    }

    @Test
    public void activityOpensPostsThePageAndThePageDrivesLoadingPageAndActionButtons() throws Exception {
        CommonWebViewActivity activity = openActivity();
        QuanWebView quan = activity.findViewById(R.id.quan_webview);
        WebView webView = quan.getWebView();
        View loadingPage = activity.findViewById(R.id.page_loading);
        // The page is posted during setup; until it finishes, the loading page shows and the web
        // view is gone, not just invisible as in the dialog screen.
        assertEquals(PAGE, PostRecordingWebView.of(webView).lastPostUrl);
        assertEquals(View.VISIBLE, loadingPage.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        // a file page's script reads no other file or origin, and a secure page loads no plain-HTTP script
        assertFalse(webView.getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(webView.getSettings().getAllowUniversalAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, webView.getSettings().getMixedContentMode());
        // the status bar's height is looked up by hidden names here and not found: the spacer keeps its own
        assertEquals(0, activity.findViewById(R.id.view_status_bar).getLayoutParams().height);

        // onPageFinished shows the web view but leaves the loading page up; the page hides it with
        // its own bridge call.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, PAGE);
        assertEquals(View.VISIBLE, webView.getVisibility());
        callBridge(webView, "hideLoadingPage", "{}");
        assertEquals(View.GONE, loadingPage.getVisibility());

        // the page's action-bar button: shown in the covered bar, a click runs its script in the page
        callBridge(webView, "setActionButtons", "{\"buttons\":[{\"type\":1,\"src\":\"Rules\",\"javascript\":\"openRules()\"}]}");
        ViewGroup menu = activity.findViewById(R.id.ll_menu_container);
        // One button in the JSON gives one view in the menu container.
        assertEquals(1, menu.getChildCount());
        menu.getChildAt(0).performClick();
        // The button's script is evaluated in the page; endsWith allows for a prefix before it.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().endsWith("openRules()"));
    }

    @Test
    public void backGoesToThePageWhileItAsksForIt() throws Exception {
        CommonWebViewActivity activity = openActivity();
        WebView webView = ((QuanWebView) activity.findViewById(R.id.quan_webview)).getWebView();
        // While the page has asked for the back press, the press stays in the activity; once it is
        // turned off, the press finishes the screen.
        callBridge(webView, "enableOnBackpressed", "{\"\":true}");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        callBridge(webView, "enableOnBackpressed", "{\"\":false}");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quanWebViewErrorRetryAndTimeout() {
        CommonWebViewActivity activity = openActivity();
        WebView webView = ((QuanWebView) activity.findViewById(R.id.quan_webview)).getWebView();
        View errorView = activity.findViewById(R.id.no_data_view);
        View loadingPage = activity.findViewById(R.id.page_loading);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // An error followed by a finish keeps the error, and the finish does not show the web
        // view.
        client.onReceivedError(webView, -2, "offline", PAGE);
        client.onPageFinished(webView, PAGE);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertEquals(View.GONE, loadingPage.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        // Retry posts again, 2 posts in all, shows the loading page and hides the error view.
        errorView.findViewById(com.syvetor.business.R.id.common_error_retry).performClick();
        assertEquals(2, PostRecordingWebView.of(webView).posts);
        assertEquals(View.VISIBLE, loadingPage.getVisibility());
        assertEquals(View.GONE, errorView.getVisibility());

        // no finish within 30 s: the error view replaces the loading page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertEquals(View.GONE, loadingPage.getVisibility());
    }

    @Test
    public void fragmentOpensPostsThePageAndReloadsOnPush() {
        // A bare Activity hosts the fragment, so the web view comes only from the fragment's own
        // layout.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        Bundle args = new Bundle();
        args.putString(CommonDialogWebViewActivity.KEY_URL, PAGE);
        fragment.setArguments(args);
        // commitNow attaches the fragment and creates its view at once, so the post is recorded
        // before the next lines read it.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        WebView webView = ((QuanWebView) host.findViewById(R.id.quan_webview)).getWebView();
        assertEquals(PAGE, PostRecordingWebView.of(webView).lastPostUrl);
        // Posting a PushEvent on the default bus makes the fragment post the page again, giving 2
        // posts.
        EventBus.getDefault().post(new PushEvent());
        assertEquals(2, PostRecordingWebView.of(webView).posts);
    }
}
