/*
 * Caches display metrics in static fields and builds unit conversion, resolution scaling and
 * bitmap helpers on top of them. init runs initMetrics once. initMetrics fills density, screen
 * size and the scale factors against an 800x480 base, then updateRealSize reads the full display
 * size by reflection and derives the deltas and orientation. Until init has run, conversions use
 * the defaults: density 1 and scales 1. The bitmap, Base64, text-stroke and easing helpers share
 * none of this state.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class ScreenUtils2 {
    /**
     * Starts at 1 so that the dip and px conversions return their input unchanged before
     * initMetrics has run.
     */
    public static float density = 1.0f;

    public static int densityDpi;

    public static int screenWidth;

    public static int screenHeight;

    public static float scaledDensity;

    /**
     * Kept at 15 unless ViewConfiguration supplies a scaled value in initMetrics.
     */
    public static int touchSlop = 15;

    public static int statusBarHeight;

    public static int navigationBarHeight;

    /**
     * Holds LANDSCAPE or PORTRAIT as computed by getOrientation from the real size.
     */
    public static int orientation;

    public static final int LANDSCAPE = 1;

    public static final int PORTRAIT = 2;

    /**
     * A value of -1 means unset, so scaleByDesignWidth gives negative results until setDesignSize
     * is called.
     */
    private static int designWidth = -1;

    private static int designHeight = -1;

    private static int baseWidth = -1;

    private static int baseHeight = -1;

    /**
     * Ratio of screenWidth to the 800 or 480 base width chosen in initMetrics; 1 means no scaling.
     */
    private static float widthScale = 1.0F;

    private static float heightScale = 1.0F;

    private static int realWidth;

    private static int realHeight;

    /**
     * Real display width minus screenWidth, filled by updateRealSize.
     */
    private static int deltaWidth;

    private static int deltaHeight;

    private static Method getRealSizeMethod;

    private static Method getRealSizeMethodFallback;

    private static Class displayClass;

    /**
     * Set only by initMetrics after it has a context with resources, so init keeps retrying until
     * that succeeds.
     */
    private static boolean initialized = false;

    /**
     * Adding 0.5 before truncating rounds to nearest for positive values: 10 dip at density 2.75
     * gives 27.5 + 0.5, which becomes 28.
     */
    public static int dipToPx(float dip) {
        return (int)(dip * density + 0.5f);
    }

    public static float dipToPxFloat(float dip) {
        return dip * density;
    }

    /**
     * Rounds to nearest in the same way: 28 px at density 2.75 gives 10.18 + 0.5, which becomes
     * 10.
     */
    public static int pxToDip(float pxValue) {
        return (int)(pxValue / density + 0.5f);
    }

    /**
     * Drops the fraction instead of rounding: 10 dip at density 2.75 gives 27, not 28.
     */
    public static int dipToPxTruncated(float dip) {
        return (int)(density * dip);
    }

    /**
     * Only stored here; scaleByDesignWidth, scaleByDesignHeight and isLandscape read these values.
     */
    public static void setDesignSize(int w, int h) {
        designWidth = w;
        designHeight = h;
    }

    /**
     * Read back only through the getters; initMetrics uses its own fixed 800x480 base, not these
     * values.
     */
    public static void setBaseSize(int width, int height) {
        baseHeight = height;
        baseWidth = width;
    }

    public static int getBaseWidth() {
        return baseWidth;
    }

    public static int getBaseHeight() {
        return baseHeight;
    }

    public static int pxToDipTruncated(float pxValue) {
        return (int)(pxValue / density);
    }

    /**
     * The value is a fraction of the design width: 0.5 with a design width of 1080 gives 540.
     */
    public static int scaleByDesignWidth(float value) {
        return (int)(designWidth * value);
    }

    public static int scaleByDesignHeight(float value) {
        return (int)(designHeight * value);
    }

    /**
     * A zero scale is treated like no scaling. On a 1080-wide portrait screen widthScale is
     * 1080/480 = 2.25, so 100 becomes 225.
     */
    public static int scaleWidth(int pxInBaseResolution) {
        if (widthScale == 0.0F) {
            return pxInBaseResolution;
        } else if (widthScale == 1.0F) {
            return pxInBaseResolution;
        } else {
            return (int)(pxInBaseResolution * widthScale);
        }
    }

    public static int scaleHeight(int pxInBaseResolution) {
        if (heightScale == 0.0F) {
            return pxInBaseResolution;
        } else if (heightScale == 1.0F) {
            return pxInBaseResolution;
        } else {
            return (int)(pxInBaseResolution * heightScale);
        }
    }

    /**
     * Later calls are skipped only after a successful initMetrics; call initMetrics directly to
     * re-read the metrics after a configuration change.
     */
    public static void init(Context context) {
        if (initialized) {
            return;
        }
        initMetrics(context);
    }

    /**
     * A null context or missing resources leaves every field at its previous value.
     */
    public static void initMetrics(Context context) {
        if (context == null || context.getResources() == null) {
            return;
        }
        initialized = true;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        scaledDensity = dm.scaledDensity;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        densityDpi = dm.densityDpi;
        // The base follows the screen's orientation. At 1920x1080, landscape picks an 800x480
        // base, so widthScale is 2.4 and heightScale is 2.25.
        boolean isLandscape = (screenWidth > screenHeight);
        int baseW = isLandscape ? 800 : 480;
        int baseH = isLandscape ? 480 : 800;
        widthScale = (float) screenWidth / baseW;
        heightScale = (float) screenHeight / baseH;
        // Only Errors are caught, and a failure keeps the default touchSlop.
        try {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            if (configuration != null) {
                touchSlop = configuration.getScaledTouchSlop();
            }
        } catch (Error localError) {}
        // Must run after screenWidth and screenHeight are set, because the deltas are computed
        // from them.
        updateRealSize(context);
    }

    private static void updateRealSize(Context context) {
        if (context != null) {
            WindowManager window = ContextCompat.getSystemService(context, WindowManager.class);
            Display display = window.getDefaultDisplay();
            try {
                Point point;
                // The class is resolved once and cached, but the method is looked up again on
                // every call.
                if (displayClass == null)
                    displayClass = Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {}));
                point = new Point();
                // The reflected method fills the passed Point with the display's size, which
                // becomes the real size.
                Method method = displayClass.getMethod(StringDecoder.decode(new byte[] {}, new byte[] {}), new Class[] {Point.class});
                method.invoke(display, new Object[] {point});
                realWidth = point.x;
                realHeight = point.y;
                deltaWidth = point.x - screenWidth;
                deltaHeight = point.y - screenHeight;
            } catch (Exception exception) {
                realWidth = screenWidth;
                realHeight = screenHeight;
                deltaHeight = 0;
            }
        }
        // This runs even when the context is null, so it then uses whatever real size was stored
        // before; at start both are 0, which gives portrait.
        orientation = getOrientation();
    }

    /**
     * Compares the real size, not screenWidth and screenHeight. A tie counts as portrait, and 1
     * and 2 match LANDSCAPE and PORTRAIT.
     */
    public static int getOrientation() {
        int i = realWidth;
        int j = realHeight;
        return (i > j) ? 1 : 2;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getDesignWidth() {
        return designWidth;
    }

    public static int getDesignHeight() {
        return designHeight;
    }

    /**
     * Depends on the design size, not the screen: before setDesignSize both values are -1, so this
     * returns false.
     */
    public static boolean isLandscape() {
        return (designWidth > designHeight);
    }

    public static int getRealWidth() {
        return realWidth;
    }

    public static int getRealHeight() {
        return realHeight;
    }

    public static int getDeltaWidth() {
        return deltaWidth;
    }

    public static int getDeltaHeight() {
        return deltaHeight;
    }

    /**
     * Non-bitmap drawables are rendered to bitmaps first. Any exception, including one from that
     * rendering, yields null, and a null mask also yields null.
     */
    public static BitmapDrawable applyMaskToDrawables(Context context, Drawable image, Drawable mask) {
        try {
            Bitmap imageBitmap = (image != null) ? ((image instanceof BitmapDrawable) ? ((BitmapDrawable)image).getBitmap() : drawableToBitmap(image)) : null;
            Bitmap maskBitmap = (mask != null) ? ((mask instanceof BitmapDrawable) ? ((BitmapDrawable)mask).getBitmap() : drawableToBitmap(mask)) : null;
            return applyMaskToBitmap(context, imageBitmap, maskBitmap);
        } catch (Exception e) {
            return null;
        }
    }

    public static BitmapDrawable applyMaskToBitmapDrawable(Context context, Bitmap image, Drawable mask) {
        try {
            Bitmap maskBitmap = (mask != null) ? ((mask instanceof BitmapDrawable) ? ((BitmapDrawable)mask).getBitmap() : drawableToBitmap(mask)) : null;
            return applyMaskToBitmap(context, image, maskBitmap);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The output takes the mask's size. The image is cropped to a centred square and scaled to fit
     * the mask. For example, a 400x200 image with a 100x100 mask crops x from 100 to 300, scales
     * by 0.5 and draws a 100x100 square at the origin. The mask is then applied with DST_IN,
     * keeping image pixels only where the mask is opaque. A null image gives a fully transparent
     * result.
     */
    public static BitmapDrawable applyMaskToBitmap(Context context, Bitmap image, Bitmap mask) {
        if (mask == null)
            return null;
        try {
            int width1 = mask.getWidth();
            int height2 = mask.getHeight();
            Bitmap output = Bitmap.createBitmap(width1, height2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            if (image != null) {
                int width2 = image.getWidth();
                int height3 = image.getHeight();
                if (width2 == 0 || height3 == 0)
                    return null;
                Matrix matrix = new Matrix();
                int x = 0, y = 0;
                float scale;
                // For wide images, scaling is by the mask height over the image height; otherwise
                // it is by the mask width over the image width. The crop removes the surplus on
                // both sides.
                if (width2 > height3) {
                    x = (width2 - height3) / 2;
                    scale = (float) height2 / height3;
                } else {
                    y = (height3 - width2) / 2;
                    scale = (float) width1 / width2;
                }
                matrix.postScale(scale, scale);
                Bitmap scaledImage = Bitmap.createBitmap(image, x, y, width2 - x * 2, height3 - y * 2, matrix, true);
                // The scaled image is aligned to the bottom of the output and centred
                // horizontally; the max clamps the offset at 0 when it overflows.
                int top = Math.max(0, height2 - scaledImage.getHeight());
                int left = Math.max(0, (width1 - scaledImage.getWidth()) / 2);
                if (scaledImage != null && !scaledImage.isRecycled())
                    canvas.drawBitmap(scaledImage, left, top, null);
            }
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            if (!mask.isRecycled())
                canvas.drawBitmap(mask, 0.0F, 0.0F, paint);
            return new BitmapDrawable(context.getResources(), output);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * BitmapDrawables are returned as they are, sharing their bitmap. Other drawables are drawn at
     * their intrinsic size, and their bounds are left changed afterwards.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null)
            return null;
        if (drawable instanceof BitmapDrawable)
            return ((BitmapDrawable)drawable).getBitmap();
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        Bitmap bitmap = null;
        try {
            // An opacity of -1 (PixelFormat.OPAQUE) needs no alpha, so RGB_565 is used; anything
            // else gets ARGB_8888. On OutOfMemoryError the method returns null.
            bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, (drawable.getOpacity() != -1) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError outOfMemoryError) {
            return bitmap;
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Crops to a square of the shorter side and clips it to a circle. A 300x200 bitmap takes x
     * from 50 to 250 and produces a 200x200 output with radius 100. Tall bitmaps keep their top
     * square.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        if (width <= height) {
            roundPx = (width / 2);
            left = 0.0F;
            top = 0.0F;
            right = width;
            bottom = width;
            height = width;
            dst_left = 0.0F;
            dst_top = 0.0F;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = (height / 2);
            float clip = (width - height) / 2;
            left = clip;
            right = (width - clip);
            top = 0.0F;
            bottom = height;
            dst_left = 0.0F;
            dst_top = 0.0F;
            dst_right = height;
            dst_bottom = height;
            width = height;
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect src = new Rect((int)left, (int)top, (int)right, (int)bottom);
        Rect dst = new Rect((int)dst_left, (int)dst_top, (int)dst_right, (int)dst_bottom);
        RectF rectF = new RectF(dst);
        paint.setAntiAlias(true);
        // The output starts fully transparent, so everything outside the circle stays transparent.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        canvas.drawCircle(roundPx, roundPx, roundPx, paint);
        // SRC_IN keeps the bitmap only where the circle was drawn, so only the circle's coverage
        // matters, not its colour.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    /**
     * JPEG drops any alpha channel. Flag 0 is Base64.DEFAULT, which inserts line breaks into the
     * output. A null bitmap returns null.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, 0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Invalid Base64 makes Base64.decode throw IllegalArgumentException, while bytes that do not
     * form an image make BitmapFactory return null.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, 0);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static void setStrokeLevel1(TextView textView) {
        setTextStroke(textView, 1);
    }

    public static void setStrokeLevel2(TextView textView) {
        setTextStroke(textView, 2);
    }

    public static void setStrokeLevel3(TextView textView) {
        setTextStroke(textView, 3);
    }

    public static void setStrokeLevel4(TextView textView) {
        setTextStroke(textView, 4);
    }

    /**
     * Negative widths are clamped to 0. FILL_AND_STROKE thickens each glyph by the stroke width in
     * pixels.
     */
    public static void setTextStroke(TextView textView, int strokeWidth) {
        int strokeW = (strokeWidth < 0) ? 0 : strokeWidth;
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(strokeW);
    }

    /**
     * Scales the input by ratio over baseScale and truncates: 100 with base 2 and ratio 3 gives
     * 150.
     */
    public static int proportionalValue(float input, float baseScale, float ratio) {
        return (int)(input * (ratio / baseScale));
    }

    /**
     * Cubic ease-out computed as 1 - (1 - t)^3. At fraction 0.5 the progress is 0.875, so going
     * from 0 to 100 gives 87.5. Fractions outside 0 to 1 extrapolate.
     */
    public static float easeOutCubic(float from, float to, float fraction) {
        float f = 1.0F - fraction;
        return from + (to - from) * (1.0F - f * f * f);
    }
}
