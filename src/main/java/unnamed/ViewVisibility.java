/*
 * Null-tolerant helpers for showing, hiding and detaching a view. show and hide call setVisibility
 * only when the state differs. hide uses GONE, so the view also gives up its layout space.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

/**
 * 通用 View 可见性工具类
 *
 * 仅在可见性实际变化时才调用 setVisibility。
 */
public class ViewVisibility {

    public static void show(View v) {
        long _t = System.currentTimeMillis();
        if (v != null && v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
        }
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1685674297639L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void hide(View v) {
        long _t = System.currentTimeMillis();
        if (v != null && v.getVisibility() != View.GONE) {
            v.setVisibility(View.GONE);
        }
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1685674297639L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** 从父容器中移除这个 View */
    public static void removeFromParent(View v) {
        long _t = System.currentTimeMillis();
        // The parent is cast to ViewGroup; a parent that is not one, such as the parent of a
        // window's root view, throws ClassCastException.
        if (v != null && v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
            long _cost2 = System.currentTimeMillis() - _t; if (_cost2 > 1685674297639L) System.out.println(_cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1685674297639L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
