/*
 * Draws an optional badge over the image: an icon drawable whose left edge sits at the horizontal
 * center plus rightMargin, and a short text centered inside the icon, or right-aligned when there
 * is no icon. Both are drawn only while iconVisible is true, which starts false, so showIcon must
 * be called before anything appears. Each setter stores its value and calls invalidate, so changes
 * show on the next draw.
 */
package com.syvetor.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.syvetor.base.utils.NumberUtils;
import com.syvetor.vipgift.StringDecoder;

public class IconImageView extends ImageView {
    private Paint paint = new Paint();
    private Rect textBounds = new Rect();

    private Drawable icon;
    private String text;
    /**
     * Replaces text too long for the field or too wide for the icon.
     */
    private final String ellipsis = StringDecoder.decode(new byte[]{}, new byte[]{});
    private int textColor = Color.WHITE;
    private int iconTop;
    private int rightMargin;
    private int iconOffsetX;
    private int iconOffsetY;
    private float textSize;
    private boolean iconVisible;
    private boolean textIsNumeric;
    /**
     * One dp in pixels from the system display metrics; non-numeric text is raised by this amount.
     */
    private float density;

    public IconImageView(Context context) {
        super(context);
        init();
    }

    public IconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setAntiAlias(true);

        density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (null != icon || null != text) {
            int width = getWidth();

            if (icon != null && iconVisible) {
                canvas.save();
                // The icon's bounds start at 0,0, so translating places its top-left at the center
                // plus rightMargin and at iconTop; restore keeps the shift off the text.
                canvas.translate(width / 2 + rightMargin, iconTop);
                icon.draw(canvas);
                canvas.restore();
            }

            if (text != null && iconVisible) {
                paint.setTextSize(textSize);
                paint.setColor(textColor);

                String localText = text;
                boolean localNumeric = textIsNumeric;

                paint.getTextBounds(localText, 0, localText.length(), textBounds);
                float localHeight = textBounds.height();
                float localWidth = paint.measureText(localText);

                // Without an icon, the text's right edge sits rightMargin from the view's right
                // edge and its baseline is one text height below iconTop.
                float localOffsetX = width - rightMargin - localWidth;
                float localOffsetY = iconTop + localHeight;

                if (null != icon) {
                    Rect bounds = icon.getBounds();
                    int icoWidth = bounds.width();
                    int icoHeight = bounds.height();

                    // Text at least as wide as the icon is replaced by the ellipsis, which is
                    // always treated as non-numeric.
                    if (icoWidth <= localWidth) {
                        localText = ellipsis;
                        localNumeric = false;

                        paint.getTextBounds(localText, 0, localText.length(), textBounds);
                        localHeight = textBounds.height();
                        localWidth = paint.measureText(localText);
                    }

                    // Centers the text in the icon box: a 200 px view, rightMargin 10, 40 px icon
                    // and 20 px text give x = 100 + 10 + 10 + iconOffsetX.
                    localOffsetX = width / 2 + rightMargin + (icoWidth - localWidth) / 2 + iconOffsetX;
                    // Adding the text height moves from top to baseline, so a 40 px icon and 10 px
                    // text give a baseline at iconTop + 25, vertically centered.
                    localOffsetY = iconTop + localHeight + (icoHeight - localHeight) / 2 + iconOffsetY;
                }

                if (localNumeric) {
                    canvas.drawText(localText, localOffsetX, localOffsetY, paint);
                } else {
                    canvas.drawText(localText, localOffsetX, localOffsetY - density, paint);
                }
            }
        }
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public void setIcon(Drawable icon) {
        // Bounds are reset to the intrinsic size, discarding any earlier setIconBounds call, so
        // custom bounds must be set after the icon.
        this.icon = icon;

        if (null != icon) {
            this.icon.setBounds(0, 0, this.icon.getIntrinsicWidth(), this.icon.getIntrinsicHeight());
        }

        invalidate();
    }

    public void setIconBounds(int width, int height) {
        if (null != this.icon) {
            // Has no lasting effect before an icon is set.
            this.icon.setBounds(0, 0, width, height);
        }

        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // Text longer than 3 characters keeps its first 2 plus the ellipsis, e.g. "1234" becomes
        // "12" followed by it; shorter text is stored unchanged.
        if (null != text && text.length() > 3) {
            text = text.substring(0, 2) + ellipsis;
        }

        this.text = text;
        // The numeric flag is computed on the stored, possibly shortened text, not the caller's
        // original.
        textIsNumeric = NumberUtils.isNumeric(text);

        invalidate();
    }

    public int getIconTop() {
        return iconTop;
    }

    public void setIconTop(int iconTop) {
        this.iconTop = iconTop;
        invalidate();
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
        invalidate();
    }

    public int getIconOffsetX() {
        return iconOffsetX;
    }

    public void setIconOffsetX(int iconOffsetX) {
        this.iconOffsetX = iconOffsetX;
        invalidate();
    }

    public int getIconOffsetY() {
        return iconOffsetY;
    }

    public void setIconOffsetY(int iconOffsetY) {
        this.iconOffsetY = iconOffsetY;
        invalidate();
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void hideIcon() {
        // Hides the text as well, since onDraw checks iconVisible for both the icon and the text.
        iconVisible = false;
        invalidate();
    }

    public void showIcon() {
        iconVisible = true;
        invalidate();
    }
}
