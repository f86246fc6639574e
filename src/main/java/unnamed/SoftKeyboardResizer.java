/*
 * Shrinks an activity's root content view while the soft keyboard is open. The constructor takes
 * the first child of android.R.id.content and registers a global-layout listener on it. On each
 * layout pass resizeChild compares the window's visible height with the content frame's measured
 * height and sets the child's height to match. release unregisters the listener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class SoftKeyboardResizer {
    /**
     * Last visible height acted on; it starts at 0, so the first layout pass with a nonzero
     * visible height always resizes.
     */
    private int usableHeight;
    private final FrameLayout content;
    private View childOfContent;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private FrameLayout.LayoutParams childParams;

    /**
     * Must run after the content view is set: otherwise getChildAt(0) is null and registering the
     * listener throws. The child's params must be FrameLayout.LayoutParams for the cast.
     */
    public SoftKeyboardResizer(Activity activity) {
        content = (FrameLayout) activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                long startTime = System.currentTimeMillis();
                resizeChild();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674297637L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        childParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
    }

    private void resizeChild() {
        long startTime = System.currentTimeMillis();
        int usableHeightNow = computeVisibleHeight();
        // Skips work when the visible height is unchanged, so the layout pass triggered by
        // requestLayout below does not resize again.
        if (usableHeightNow != usableHeight) {
            int usableHeightSansKeyboard = content.getMeasuredHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A gap over a quarter of the frame counts as the keyboard. E.g. frame 2000 and
            // visible 1200 give 800 > 500, so the child gets 1200, plus the status bar height on
            // API 19+. Visible 1900 gives 100 and restores 2000.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                if (Build.VERSION.SDK_INT >= 19) {
                    childParams.height = usableHeightSansKeyboard - heightDifference + StatusBarUtils.getStatusBarHeight(content.getResources());
                } else {
                    childParams.height = usableHeightSansKeyboard - heightDifference;
                }
            } else {
                childParams.height = usableHeightSansKeyboard;
            }
            childOfContent.requestLayout();
            usableHeight = usableHeightNow;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297637L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private int computeVisibleHeight() {
        long startTime = System.currentTimeMillis();
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        // Height of the window's visible display frame, which shrinks when the keyboard covers
        // part of the window.
        int visibleHeight = r.bottom - r.top;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297637L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return visibleHeight;
    }


    /**
     * A second call does nothing because the listener field is nulled after removal; the child
     * keeps whatever height was last set.
     */
    public void release() {
        long startTime = System.currentTimeMillis();
        if (globalLayoutListener != null && childOfContent != null) {
            childOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            globalLayoutListener = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297637L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
