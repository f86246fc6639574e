/*
 * Hosts BaseWebInterface in a BaseWebView inside a Robolectric activity and plays the page's part.
 * call() invokes the JavaScript interface the web view registered, and the overridden
 * evaluateJavascript captures each callback script into answers. BridgePage itself is the
 * WebContainer: it records each container call as a string in containerCalls. Work posted to the
 * main looper runs only when it is idled, so tests call await after call, and await keeps idling
 * until enough answers are in.
 */
package com.syvetor.business.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.FeedAdContainerView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;

/**
 * A page in a BaseWebView with the app's BaseWebInterface, calling it the way a page does: through the
 * DSBridge stand-in's {@code dsbridge.call(method, argJson, callbackId)}; the async answers are the
 * scripts the stand-in runs in the page ({@code dsBridgeCallback(id, value, complete)}).
 * The container records what the bridge asks of it.
 */
final class BridgePage implements WebContainer {
    /**
     * setup() takes the activity through create, start and resume, so views can be attached to it.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final FeedAdContainerView adContainer = new FeedAdContainerView(activity);
    final List<String> containerCalls = new ArrayList<>();
    /**
     * Returned by getPathId; tests in the package can set it before calling.
     */
    String pathId = "";
    /** Answers in the order the page got them: value, and whether it completed the call. */
    final List<Object[]> answers = new ArrayList<>();
    final BaseWebView webView = new BaseWebView(activity) {
        @Override
        public void evaluateJavascript(String script) {
            // Only callback scripts run on the main thread are recorded; other scripts, and
            // scripts from other threads, go on to the real web view unrecorded.
            if (Looper.myLooper() == Looper.getMainLooper() && script.startsWith("window.dsBridgeCallback(")) {
                try {
                    // Wrapping the argument list in brackets parses it as a JSON array: for
                    // dsBridgeCallback(3, "v", true) the array is [3,"v",true], giving value "v"
                    // at index 1 and completed true at index 2.
                    JSONArray a = new JSONArray("[" + script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')) + "]");
                    answers.add(new Object[]{a.getString(1), a.getBoolean(2)});
                } catch (Exception e) {
                    // A malformed callback fails the test at once instead of being dropped.
                    throw new AssertionError(script, e);
                }
            }
            super.evaluateJavascript(script);
        }
    };
    /**
     * The bridge gets this object as its container, so its container calls land in the overrides
     * below.
     */
    final BaseWebInterface bridge = new BaseWebInterface(activity, webView, this);

    BridgePage() {
        // The ad container is the activity's content view, so views the bridge adds to it sit in
        // the activity's window.
        activity.setContentView(adContainer);
        // Registering the bridge sets up the "dsbridge" interface that call() looks up.
        webView.setJavascriptInterface(bridge);
    }

    /** The page calls {@code method} with {@code args}; returns the synchronous answer. */
    String call(String method, Object args) {
        try {
            // Robolectric's web view shadow keeps the interfaces added to the view, so the object
            // behind "dsbridge" is found there and its call method is invoked by reflection with
            // the fixed callback id "cb".
            Object js = shadowOf(webView).getJavascriptInterface("dsbridge");
            Method call = js.getClass().getMethod("call", String.class, String.class, String.class);
            call.setAccessible(true);
            // A null args is passed on as null rather than as the text "null".
            return (String) call.invoke(js, method, args == null ? null : args.toString(), "cb");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        } finally {
            // Idling in finally runs the work the call posted even when it threw, so side effects
            // are visible as soon as call() returns.
            idle();
        }
    }

    /** Runs posted main-thread work until {@code n} answers arrived (or 5 s passed). */
    List<Object[]> await(int n) {
        long start = System.currentTimeMillis();
        // Stops once n answers have arrived or 5 s have passed, and returns the whole list either
        // way; a timeout shows as a short list, as getLaunchStatus with no main screen gives an
        // empty one.
        while (answers.size() < n && System.currentTimeMillis() - start < 5000) {
            idle();
            try {
                // The sleep gives work on other threads time to post its answer between idles.
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
        return answers;
    }

    /** The value of the last answer. */
    String last() {
        // Null when no answer has arrived yet.
        return answers.isEmpty() ? null : (String) answers.get(answers.size() - 1)[0];
    }

    /**
     * Builds a JSONObject from alternating keys and values: json("adPosition", "gdt_banner") gives
     * {"adPosition":"gdt_banner"}. A repeated key keeps its last value; an odd count or a
     * non-String key throws, and the exception becomes an AssertionError.
     */
    static JSONObject json(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < kv.length; i += 2) {
                o.put((String) kv[i], kv[i + 1]);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return o;
    }

    static void idle() {
        // Runs every main-looper task that is due now, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void record(String what) {
        // Tests compare containerCalls as an ordered list, so calls are appended in the order the
        // bridge makes them.
        containerCalls.add(what);
    }

    @Override public void showLoadingPage() { record("showLoadingPage"); }
    @Override public void hideLoadingPage() { record("hideLoadingPage"); }
    @Override public void showLoadingDialog() { record("showLoadingDialog"); }
    @Override public void hideLoadingDialog() { record("hideLoadingDialog"); }
    @Override public void enablePullToRefresh(boolean enable) { record("enablePullToRefresh " + enable); }
    @Override public void enableReloadWhenLogin(boolean enable) { record("enableReloadWhenLogin " + enable); }
    @Override public void enableOnResumeOnPause(boolean enable) { record("enableOnResumeOnPause " + enable); }
    @Override public void enableOnBackPressed(boolean enable) { record("enableOnBackPressed " + enable); }
    @Override public void enableUploadAdSdkStatistic(boolean enable) { record("enableUploadAdSdkStatistic " + enable); }
    @Override public void pullToRefresh() { record("pullToRefresh"); }
    @Override public void onRefreshComplete() { record("onRefreshComplete"); }
    @Override public void reload() { record("reload"); }
    @Override public void close() { record("close"); }
    @Override public void setActionButtons(String json) { record("setActionButtons " + json); }
    @Override public void updateCoveredActionBar(JSONObject actionBar) { record("updateCoveredActionBar " + actionBar); }
    @Override public void updateTipStatus(int status) { record("updateTipStatus " + status); }
    @Override public Activity getActivity() { return activity; }
    @Override public FeedAdContainerView getFeedAdContainer() { return adContainer; }
    /**
     * Fixed answers: the web view is reported at the screen's origin.
     */
    @Override public int[] getWebViewLocationOnScreen() { return new int[]{0, 0}; }
    @Override public String getPathId() { return pathId; }
    @Override public String getPushArriveId() { return ""; }
    @Override public String getWebviewTitle() { return "title"; }
}
