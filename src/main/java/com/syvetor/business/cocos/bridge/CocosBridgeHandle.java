/*
 * Runs a named method on a bound bridge object, found by reflection, and returns its result as a
 * string. bindBridge stores the object and the GL view in static fields; call reads them, and
 * recycle clears them. When a callback id is given and the method also takes a CompletionHandler,
 * each result reaches the script asynchronously. The value is URL-encoded, put into a formatted
 * script with the callback id, and queued on the GL view's thread to run through the cocos
 * service.
 */
package com.syvetor.business.cocos.bridge;

import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import org.json.JSONObject;

import unnamed.ServiceRouter;

import wendu.dsbridge.CompletionHandler;

public class CocosBridgeHandle {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static Object sCocosBridgeObj;
    private static GLSurfaceView sCocos2dxGLSurfaceView;

    public static void bindBridge(Object cocosBridgeObj, GLSurfaceView cocos2dxGLSurfaceView) {
        sCocosBridgeObj = cocosBridgeObj;
        sCocos2dxGLSurfaceView = cocos2dxGLSurfaceView;
    }

    public static String call(String methodName, String argStr, final String callbackId) {
        // Returns "" without any reflection while nothing is bound or the name is empty.
        if (sCocosBridgeObj == null || TextUtils.isEmpty(methodName)) {
            return "";
        }
        Class objClass = sCocosBridgeObj.getClass();
        try {
            boolean isAsync = !TextUtils.isEmpty(callbackId);
            // argStr must be JSON object text; null or malformed input throws, is caught below,
            // and yields "".
            JSONObject arg = new JSONObject(argStr);
            Method method;
            if (isAsync) {
                // If no overload taking (JSONObject, CompletionHandler) exists, the one-argument
                // overload is used and the call becomes synchronous, so callbackId goes unused.
                try {
                    // With JS callback
                    method = objClass.getDeclaredMethod(methodName, JSONObject.class, CompletionHandler.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Without JS callback
                    method = objClass.getDeclaredMethod(methodName, JSONObject.class);
                    isAsync = false;
                }
            } else {
                // Without JS callback
                method = objClass.getDeclaredMethod(methodName, JSONObject.class);
            }
            // getDeclaredMethod also finds private methods, and setAccessible lets them be
            // invoked.
            method.setAccessible(true);
            Object ret;
            if (isAsync) {
                ret = method.invoke(sCocosBridgeObj, arg, new CompletionHandler<String>() {
                    @Override
                    public void complete(String value) {
                        dispatchResult(value, true);
                    }

                    @Override
                    public void complete() {
                        dispatchResult("", true);
                    }

                    @Override
                    public void setProgressData(String value) {
                        dispatchResult(value, false);
                    }

                    // Final results and progress updates take the same path; a null value becomes
                    // "" before it is encoded.
                    private void dispatchResult(String value, boolean isComplete) {
                        try {
                            if (null == value) {
                                value = "";
                            }
                            // URLEncoder.encode(String) uses the platform default charset, and the
                            // result then goes through one regex replacement before it is placed
                            // in the script.
                            String returnValue = URLEncoder.encode(value)
                                    .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String jsToCall = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), callbackId, returnValue);
                            // The script is queued to run on the view's GL thread; if recycle has
                            // already cleared the view, the result is dropped.
                            if (sCocos2dxGLSurfaceView != null) {
                                sCocos2dxGLSurfaceView.queueEvent(() -> evaluateScript(jsToCall));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    private static void evaluateScript(String script) {
                        ServiceRouter.getInstance().getCocosService().runScript(script);
                    }

                });
            } else {
                ret = method.invoke(sCocosBridgeObj, arg);
            }
            // A null return becomes "", and any other value uses its toString.
            return (ret == null ? "" : ret).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * After this, call returns "" until bindBridge runs again, and callbacks still pending drop
     * their results.
     */
    public static void recycle() {
        sCocosBridgeObj = null;
        sCocos2dxGLSurfaceView = null;
    }

}
