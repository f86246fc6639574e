/*
 * An empty view that, once attached, copies the first solid background colour found among its
 * ancestors. A caller can also make the error label retry on click.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 背景色跟随所在列表的空页面，失败时可点击重试
 */
public class SimpleEmptyAutoColorView extends EmptyView {

    public SimpleEmptyAutoColorView(Context context) {
        super(context);
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Walks up until the parent is no longer a View, such as the view root. The nearest
        // ancestor with a ColorDrawable wins; if none has one, the background stays as it was.
        for (Object parent = getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            Drawable background = ((View) parent).getBackground();
            if (background instanceof ColorDrawable) {
                setBackgroundColor(((ColorDrawable) background).getColor());
                return;
            }
        }
    }
}
