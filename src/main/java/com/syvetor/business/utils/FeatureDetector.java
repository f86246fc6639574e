/*
 * Checks at runtime whether a feature exists by loading a class by name, getting an instance from
 * one of its no-argument static methods and calling a second no-argument method on that instance.
 * Only a Boolean result is passed back. Below API 21, on any missing piece, or on any thrown
 * error, the answer is false.
 */
package com.syvetor.business.utils;

import android.os.Build;

import java.lang.reflect.Method;

import com.syvetor.vipgift.StringDecoder;
import unnamed.AppContextProvider;

public class FeatureDetector {
    /**
     * 通过反射调用静态方法取得实例，再读取其布尔结果；任何失败都返回false。
     */
    public static boolean isFeatureAvailable() {
        boolean available = false;

        try {
            if (Build.VERSION.SDK_INT < 21) {
                return false;
            }
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (targetClass == null) {
                return false;
            }

            Method instanceMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (instanceMethod == null) {
                return false;
            }

            // invoke(null) succeeds only if the method is static; otherwise it throws and control
            // ends in the catch.
            Object targetInstance = instanceMethod.invoke(null);
            if (targetInstance == null) {
                return false;
            }

            Method checkMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (checkMethod == null) {
                return false;
            }

            Object result = checkMethod.invoke(targetInstance);

            // A null or non-Boolean result falls through and leaves available false.
            if (result instanceof Boolean) {
                available = (Boolean) result;
                return available;
            }
        } catch (Throwable throwable) {
            // Errors are swallowed; the stack trace is printed only in debug builds.
            if (AppContextProvider.isDebug()) {
                throwable.printStackTrace();
            }
        }

        return available;
    }
}
