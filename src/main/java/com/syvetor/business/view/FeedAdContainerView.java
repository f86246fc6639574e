/*
 * Holds ad containers in an overlay and places each one by margins taken from supplied
 * coordinates. Calls go in order: addAdContainer attaches a container invisibly so it still gets
 * measured. layoutAdContainer then sets its left and top margins and shows or hides it, or
 * detaches it when clearCache is set. showAdContainer later changes visibility only for containers
 * still attached here.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 盖在网页上的信息流广告层：每个广告位的容器按H5给的坐标绝对定位
 */
public class FeedAdContainerView extends FrameLayout {

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 加入广告容器，定位前先不可见（仍参与布局以便量出高度）
     *
     * @param width 容器宽度，<=0 时铺满
     */
    public void addAdContainer(int width, ViewGroup container) {
        // A container that belongs to another ViewGroup is detached first, because adding a view
        // that already has a parent throws.
        if (container.getParent() instanceof ViewGroup && container.getParent() != this) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        // A width of zero or less means match parent; the height always wraps content.
        LayoutParams params = new LayoutParams(width <= 0 ? LayoutParams.MATCH_PARENT : width, LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(params);
        // INVISIBLE rather than GONE, so the container is still measured and its height can be
        // read before it is placed.
        container.setVisibility(View.INVISIBLE);
        // Skips adding a container that is already in this layer, which would otherwise throw.
        if (container.getParent() == null) {
            addView(container);
        }
    }

    /**
     * 放到 (left, top)；hidden 时隐藏，clearCache 时移出本层
     */
    public void layoutAdContainer(ViewGroup container, int left, int top, boolean hidden, boolean clearCache) {
        // Cache clearing wins over placement: the container is hidden and detached, and the left,
        // top and hidden arguments are ignored.
        if (clearCache) {
            container.setVisibility(View.GONE);
            if (container.getParent() == this) {
                removeView(container);
            }
            return;
        }
        // Re-attaches a container that has no parent, for example one detached by an earlier
        // clearCache call.
        if (container.getParent() == null) {
            addView(container);
        }
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        // Reuses the existing FrameLayout params, which keeps the width chosen in addAdContainer.
        // For example, addAdContainer(300, c) then layoutAdContainer(c, 10, 200, false, false)
        // gives a 300 px wide container at margins 10 and 200. Any other params type is replaced
        // with match-parent width.
        LayoutParams params = lp instanceof LayoutParams ? (LayoutParams) lp
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = left;
        params.topMargin = top;
        container.setLayoutParams(params);
        container.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * 按缓存的隐藏状态显示或隐藏广告容器
     */
    public void showAdContainer(ViewGroup container, boolean hidden) {
        // Ignores null, and any container not attached here, such as one detached by clearCache.
        if (container == null || container.getParent() != this) {
            return;
        }
        container.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
