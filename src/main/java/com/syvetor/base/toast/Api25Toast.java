package com.syvetor.base.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class Api25Toast extends Toast {
    private static Field tnField;
    private static Field handlerField;
    /**
     * Construct an empty Toast object.  You must call {@link #setView} before you
     * can call {@link #show}.
     *
     * @param context The context to use.
     */
    public Api25Toast(Context context) {
        super(context);
    }

    static {
        try {
            tnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception e) {

        }
    }

    /**
     * Wraps the handler of the toast's inner object so that its messages go through {@link ToastHandlerWrapper}.
     */
    public static void replaceToastHandler(Toast toast) {
        try {
            Object tnObject = tnField.get(toast);
            Handler preHandler = ((Handler) handlerField.get(tnObject));
            handlerField.set(tnObject, new ToastHandlerWrapper(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
