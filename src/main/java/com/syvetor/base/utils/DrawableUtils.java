/*
 * Loads a drawable resource sized to its intrinsic bounds, and appends a decoded suffix to a
 * string only when the string's content matches a set of decoded substrings.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syvetor.vipgift.StringDecoder;

public class DrawableUtils {
    public static Drawable getDrawableWithBounds(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // A drawable is only drawn inside its bounds, so setting them here lets callers place it
        // directly, for example as a compound drawable, without sizing it first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public static String appendSuffixIfNeeded(String input) {
        // The suffix is added only when the first decoded substring is present and neither of the
        // other two is; otherwise the input comes back unchanged.
        if (input.contains(StringDecoder.decode(new byte[] {}, new byte[] {})) && !input.contains(StringDecoder.decode(new byte[] {}, new byte[] {})) && !input.contains(StringDecoder.decode(new byte[] {}, new byte[] {})))
            return input + StringDecoder.decode(new byte[] {}, new byte[] {});
        return input;
    }
}
