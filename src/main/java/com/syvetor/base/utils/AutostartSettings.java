/*
 * Opens a device-specific settings screen by comparing the device manufacturer against a fixed
 * series of values and launching a matching intent. Each branch either names an explicit activity,
 * from a package and class pair or a flattened package/class string, or sets an action for the
 * system to resolve. Unmatched devices get a generic action with this app's package as data. Any
 * exception during setup or launch is logged, and a fallback intent is started instead.
 */
package com.syvetor.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import com.syvetor.vipgift.StringDecoder;

/**
 * Static helpers only, with no fields, so calls need no setup and no particular order.
 */
public class AutostartSettings {

    /**
     * Returns Build.MANUFACTURER as reported by the device; the equals checks below are exact and
     * case-sensitive, so a differently cased value falls through to the generic branch.
     */
    public static String getManufacturer(){
        return Build.MANUFACTURER;
    }

    /**
     * Needs a live Context, which is used both for startActivity and for the package name in the
     * generic branch.
     */
    public static void openAutostartSettings(Context context) {
        Intent intent = new Intent();

        try {
            // Set before any branch so every launched intent carries it; without
            // FLAG_ACTIVITY_NEW_TASK, starting an activity from a non-Activity context such as a
            // service or application context fails.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Logs the manufacturer so the chosen branch can be traced in logcat.
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getManufacturer());
            // Branches are tested top to bottom and only the first equal match is used;
            // getManufacturer returns the same value on every call.
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The two-argument ComponentName takes the package and the class name separately.
                intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{-47, -68, -33, -3, -33, -70, -57, -70, -100, -96, -41, -80, -57, -95, -37, -89, -53, -80, -41, -67, -58, -74, -64}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));

            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Sets only an action, so the system picks whichever installed activity handles
                // it.
                intent.setAction(StringDecoder.decode(new byte[]{45, -110, 35, -45, 34, -104, 58, -117, 96, -100, 32, -103, 60, -110, 39, -103, 96, -115, 43, -113, 35, -108, 61, -114, 39, -110, 32, -100, 59, -119, 33, -97, 33, -110, 58}, new byte[]{}));

            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // unflattenFromString expects a single "package/class" string and returns null
                // when no slash is present.
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{68, 47, 74, 110, 84, 33, 74, 51, 82, 46, 64, 110, 70, 46, 67, 50, 72, 41, 67, 110, 84, 45, 8, 110, 70, 48, 87, 110, 67, 33, 84, 40, 69, 47, 70, 50, 67, 110, 116, 45, 70, 50, 83, 13, 70, 46, 70, 39, 66, 50, 99, 33, 84, 40, 101, 47, 70, 50, 67, 1, 68, 52, 78, 54, 78, 52, 94}, new byte[]{})));

            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{-65, -38, -79, -101, -76, -64, -67, -62, -71, -36, -14, -58, -91, -58, -88, -48, -79, -40, -67, -37, -67, -46, -71, -57, -13, -101, -81, -63, -67, -57, -88, -64, -84, -40, -69, -57, -14, -64, -75, -101, -113, -63, -67, -57, -88, -64, -84, -5, -77, -57, -79, -44, -80, -12, -84, -59, -112, -36, -81, -63, -99, -42, -88, -36, -86, -36, -88, -52}, new byte[]{})));

            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{-54, 118, -60, 55, -33, 112, -33, 118, -121, 105, -52, 107, -60, 112, -38, 106, -64, 118, -57, 116, -56, 119, -56, 126, -52, 107, -122, 55, -56, 122, -35, 112, -33, 112, -35, 96, -121, 91, -50, 74, -35, 120, -37, 109, -4, 105, -28, 120, -57, 120, -50, 124, -37, 88, -54, 109, -64, 111, -64, 109, -48}, new byte[]{})));

            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{98, 32, 108, 97, 108, 42, 104, 53, 116, 97, 114, 46, 103, 42, 46, 97, 113, 42, 115, 34, 104, 60, 114, 38, 110, 33, 47, 28, 108, 46, 115, 59, 67, 8, 64, 44, 117, 38, 119, 38, 117, 54}, new byte[]{})));

            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{70, -70, 72, -5, 70, -70, 73, -70, 87, -70, 86, -5, 86, -76, 67, -80, 70, -80, 75, -95, 64, -89, 10, -5, 86, -95, 68, -89, 81, -96, 85, -76, 85, -91, 11, -122, 81, -76, 87, -95, 80, -91, 100, -91, 85, -103, 76, -90, 81, -108, 70, -95, 76, -93, 76, -95, 92}, new byte[]{})));

            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{114, -23, 124, -88, 104, -13, 125, -23, 127, -31, 63, -25, 127, -30, 99, -23, 120, -30, 63, -27, 126, -23, 125, -11, 112, -32, 116}, new byte[]{}), StringDecoder.decode(new byte[]{8, 36, 79, 127, 71, 50, 82, 56, 80, 56, 82, 40, 8, 48, 83, 37, 73, 35, 83, 63, 8, 16, 83, 37, 73, 3, 83, 63, 106, 56, 85, 37, 103, 50, 82, 56, 80, 56, 82, 40}, new byte[]{})));

            } else {
                // Other manufacturers: generic action with this app's package as data
                Log.e(StringDecoder.decode(new byte[]{-33, -119, -58, -102, -60, -79, -27, -80, -16, -94, -5, -96}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                intent.setAction(StringDecoder.decode(new byte[]{-2, 52, -5, 40, -16, 51, -5, 116, -20, 63, -21, 46, -10, 52, -8, 41, -79, 27, -49, 10, -45, 19, -36, 27, -53, 19, -48, 20, -64, 30, -38, 14, -34, 19, -45, 9, -64, 9, -38, 14, -53, 19, -47, 29, -52}, new byte[]{}));
                // Builds a URI whose scheme-specific part is this app's package name, with no
                // fragment.
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            }

            // If no activity matches or launching is refused, this call throws, control jumps to
            // the catch, and the toast below is skipped.
            context.startActivity(intent);
            // Confirmation is shown only after a successful launch.
            ToastUtils.show(context, StringDecoder.decode(new byte[]{69, -93, 30, -63, 32, -95, 70, -95, 51, -51, 28, -88, 72, -81, 10, -51, 48, -121, 69, -94, 8, 86}, new byte[]{}));
        } catch (Exception ex) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), ex.getLocalizedMessage());
            // This fallback launch sits outside any try, so if it also fails, the exception
            // reaches the caller.
            context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{})).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

}
