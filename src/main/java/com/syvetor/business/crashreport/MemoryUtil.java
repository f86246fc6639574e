/*
 * Builds a text summary of this process's memory and offers a helper that clears an input-method
 * reference to an activity. The constructor resolves by reflection a method that readMemoryInfo
 * later calls on the ActivityManager with the process's own pid. describeMemory turns that result
 * plus Java and native heap figures into one string, or returns null when the reflection failed.
 * fixInputMethodLeak is static and does not use the instance state.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryUtil {

    /**
     * Stays null if the constructor's reflection fails, and readMemoryInfo then reports no data.
     */
    private Method getMemoryInfoMethod = null;
    private ActivityManager activityManager = null;
    /**
     * Single-element array holding this process's pid, the argument for the reflected call.
     */
    private int[] pids = null;

    public MemoryUtil(Context context) {
        try {
            activityManager = ContextCompat.getSystemService(context, ActivityManager.class);
            pids = new int[]{android.os.Process.myPid()};
            // The reflected method must be declared directly on the resolved class, take an int
            // array and return Debug.MemoryInfo[], because readMemoryInfo calls it on
            // activityManager and casts the result; any lookup failure is swallowed.
            Class<?> activityManagerClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            getMemoryInfoMethod = activityManagerClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{int[].class});
        } catch (Exception e) {
        }
    }

    private Debug.MemoryInfo readMemoryInfo() {
        Debug.MemoryInfo myMemory = null;
        try {
            if (getMemoryInfoMethod != null) {
                // Wrapping pids in an Object array makes it the single int[] argument of the
                // reflected call.
                Debug.MemoryInfo[] memInfoArray = (Debug.MemoryInfo[]) getMemoryInfoMethod.invoke(activityManager, new Object[]{pids});
                // Takes the first element, which matches the only pid passed; a failed cast or an
                // empty array is caught and yields null.
                myMemory = memInfoArray[0];
            }
        } catch (Exception ee) {
        }
        return myMemory;
    }


    public String describeMemory() {

        String memo = null;
        Debug.MemoryInfo mi = readMemoryInfo();
        if (mi != null) {
            memo = StringDecoder.decode(new byte[]{}, new byte[]{}) + mi.dalvikPss + StringDecoder.decode(new byte[]{}, new byte[]{}) + mi.dalvikSharedDirty + StringDecoder.decode(new byte[]{}, new byte[]{}) + mi.dalvikPrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{}) + mi.nativePss + StringDecoder.decode(new byte[]{}, new byte[]{}) + mi.nativeSharedDirty + StringDecoder.decode(new byte[]{}, new byte[]{}) + mi.nativePrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{}) + mi.otherPss + StringDecoder.decode(new byte[]{}, new byte[]{}) + mi.otherSharedDirty + StringDecoder.decode(new byte[]{}, new byte[]{}) + mi.otherPrivateDirty + StringDecoder.decode(new byte[]{}, new byte[]{});
            // totalMemory is the heap the VM currently holds, not its maximum; for example,
            // 50331648 bytes prints as 48.0 after division by 1024*1024.
            long mJavaMax = Runtime.getRuntime().totalMemory();
            long mJavaFree = Runtime.getRuntime().freeMemory();
            long mJavaUse = (mJavaMax - mJavaFree);
            memo += StringDecoder.decode(new byte[]{}, new byte[]{}) + mJavaMax / (float) (1024 * 1024) + StringDecoder.decode(new byte[]{}, new byte[]{});
            memo += StringDecoder.decode(new byte[]{}, new byte[]{}) + mJavaUse / (float) (1024 * 1024) + StringDecoder.decode(new byte[]{}, new byte[]{});

            // Free Java memory is divided by 1024 only, so it is reported in kilobytes while the
            // two values above are in megabytes.
            memo += StringDecoder.decode(new byte[]{}, new byte[]{}) + mJavaFree / (float) (1024) + StringDecoder.decode(new byte[]{}, new byte[]{});

            // Shifting right by 10 divides bytes by 1024, so 2097152 becomes 2048; nMaxSize holds
            // the allocated size, not a maximum.
            long nHeapSize = Debug.getNativeHeapSize() >> 10;
            long nMaxSize = Debug.getNativeHeapAllocatedSize() >> 10;
            long nFreeSize = Debug.getNativeHeapFreeSize() >> 10;
            memo += StringDecoder.decode(new byte[]{}, new byte[]{}) + nHeapSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + nMaxSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + nFreeSize + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return memo;
    }

    /**
     * Makes at most four attempts, because loopNum reaches 5 and breaks before a fifth try. Each
     * attempt calls a reflected InputMethodManager method with the activity's window token, then
     * sets a declared field on the manager to null and returns. An exception or a null manager
     * moves on to the next attempt.
     */
    public static void fixInputMethodLeak(Activity activity) {
        if (null == activity) {
            return;
        }
        int loopNum = 0;
        while (true) {
            loopNum++;
            if (loopNum == 5) {
                break;
            }
            try {
                // 获取InputMethodManager
                InputMethodManager inputMethodManager = ContextCompat.getSystemService(activity, InputMethodManager.class);
                if (null != inputMethodManager) {
                    // getMethod and getDeclaredField throw when nothing matches instead of
                    // returning null, so a missing member ends the attempt in the catch block.
                    Method tokenMethod = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{IBinder.class});
                    if (null != tokenMethod) {
                        // The decor view's window token is null when the view is not attached to a
                        // window.
                        tokenMethod.invoke(inputMethodManager, activity.getWindow().getDecorView().getWindowToken());
                    }
                    Field managerField = InputMethodManager.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (null != managerField) {
                        // 清空该字段后结束重试
                        managerField.setAccessible(true);
                        managerField.set(inputMethodManager, null);
                        return;
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
