// Stand-in for DSBridge (not served): a WebView whose page calls methods of one JS interface object by name with JSON args.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class DWebView extends WebView {
    /** Name under which the page finds the bridge: {@code dsbridge.call(method, argJson, callbackId)}. */
    static final String BRIDGE_NAME = "dsbridge";
    /** Page function that receives async answers: {@code (callbackId, value, complete)}. */
    static final String CALLBACK_FUNCTION = "window.dsBridgeCallback";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Object javascriptInterface;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** Sets the object whose @JavascriptInterface methods the page may call. */
    public void setJavascriptInterface(Object object) {
        this.javascriptInterface = object;
    }

    /** Runs a script in the page, on the main thread. */
    public void evaluateJavascript(String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script));
        }
    }

    /** Calls method {@code methodName} of the JS interface object; a non-empty callbackId makes it async. */
    String call(String methodName, String argJson, final String callbackId) {
        Object target = javascriptInterface;
        if (target == null || methodName == null) {
            return "";
        }
        try {
            JSONObject arg = argJson == null || argJson.isEmpty() ? new JSONObject() : new JSONObject(argJson);
            Method method = findMethod(target.getClass(), methodName, true);
            Object ret;
            if (method != null) {
                ret = method.invoke(target, arg, new PageAnswer(callbackId));
            } else {
                method = findMethod(target.getClass(), methodName, false);
                if (method == null) {
                    return "";
                }
                ret = method.invoke(target, arg);
            }
            return ret == null ? "" : String.valueOf(ret);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static Method findMethod(Class<?> cls, String name, boolean withHandler) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class)) {
                    continue;
                }
                Class<?>[] types = m.getParameterTypes();
                if (withHandler && types.length == 2 && types[0] == JSONObject.class && types[1] == CompletionHandler.class
                        || !withHandler && types.length == 1 && types[0] == JSONObject.class) {
                    m.setAccessible(true);
                    return m;
                }
            }
        }
        return null;
    }

    private void answer(String callbackId, String value, boolean complete) {
        if (callbackId == null || callbackId.isEmpty()) {
            return;
        }
        evaluateJavascript(CALLBACK_FUNCTION + "(" + JSONObject.quote(callbackId) + ","
                + JSONObject.quote(value == null ? "" : value) + "," + complete + ")");
    }

    private class PageAnswer implements CompletionHandler<String> {
        private final String callbackId;

        PageAnswer(String callbackId) {
            this.callbackId = callbackId;
        }

        @Override
        public void complete(String retValue) {
            answer(callbackId, retValue, true);
        }

        @Override
        public void complete() {
            answer(callbackId, "", true);
        }

        @Override
        public void setProgressData(String value) {
            answer(callbackId, value, false);
        }
    }

    private class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argJson, String callbackId) {
            return DWebView.this.call(methodName, argJson, callbackId);
        }
    }
}
