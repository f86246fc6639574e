/*
 * Wraps an existing NativeAdRender so that its root view sits inside a new NativeAdContainer,
 * while every other render call goes straight to the wrapped render. The constructor does the
 * re-parenting once. After that, getAdContainer hands out the new container and the remaining
 * getters and setters forward to the delegate. Each forwarded call reads the wall clock before and
 * after the call and prints the elapsed milliseconds only when they exceed a fixed constant. The
 * forwarded values are returned exactly as received.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.view.style.NativeAdRender;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class AdContainerWrapper implements NativeAdRender {
    /**
     * Render that receives every call except getAdContainer; its own container view becomes the
     * only child added to container here.
     */
    protected final NativeAdRender delegate;
    /**
     * Built from the root's Context in the constructor and returned by getAdContainer in place of
     * the delegate's root, so callers attach and lay out this view instead of the original one.
     */
    protected final NativeAdContainer container;

    public AdContainerWrapper(NativeAdRender delegate) {
        this.delegate = delegate;
        // Read first because the new container needs the root's Context and takes over the root's
        // position in the hierarchy.
        ViewGroup root = delegate.getAdContainer();
        container = new NativeAdContainer(root.getContext());
        // Put the container where the original root was and move the root into it
        if (root.getParent() != null) {
            ViewGroup vg = (ViewGroup) root.getParent();
            // Index and layout params are captured before removeView, because after removal the
            // root no longer has a place in vg. Reusing both puts the container in the exact slot:
            // a root at index 2 leaves the container at index 2 with the same layout params.
            int index = vg.indexOfChild(root);
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            // The root must be detached first, because Android refuses to add a View that still
            // has a parent, so container.addView(root) below would throw otherwise.
            vg.removeView(root);
            vg.addView(container, index, lp);
        }
        // Runs in both cases. When the root had no parent, only this nesting happens and the
        // container itself stays unattached until some caller adds it.
        container.addView(root);
    }

    @Override
    public TextView getTitleView() {
        // The same pattern appears in every method of this class: wall-clock milliseconds are
        // taken around one delegate call, and the result is passed back unchanged.
        long start = System.currentTimeMillis();
        TextView view = delegate.getTitleView();
        long elapsed = System.currentTimeMillis() - start;
        // Prints only when the measured time exceeds this constant; the output is the elapsed
        // count followed by the string from StringDecoder.decode.
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        long start = System.currentTimeMillis();
        ImageView view = delegate.getImageView();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        TextView view = delegate.getDescriptionView();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getButtonView() {
        long start = System.currentTimeMillis();
        TextView view = delegate.getButtonView();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseView() {
        long start = System.currentTimeMillis();
        View view = delegate.getCloseView();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        ImageView view = delegate.getIconView();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // Forwarded as is, so the id names the delegate's layout even though getAdContainer
        // returns the wrapping container rather than the delegate's root.
        int layoutId = delegate.getLayoutId();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public void setMuted(boolean muted) {
        long start = System.currentTimeMillis();
        // Nothing is returned; only the delegate's state changes, and the timing check runs after
        // it.
        delegate.setMuted(muted);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewGroup> T getAdContainer() {
        long start = System.currentTimeMillis();
        // Reads the wrapper's own field and not delegate.getAdContainer(), so after construction
        // the delegate's root is not handed out from here.
        NativeAdContainer container = this.container;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Unchecked cast: a caller that binds T to a ViewGroup subtype other than
        // NativeAdContainer gets a ClassCastException at its own assignment.
        return (T) container;
    }

    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        ImageView view = delegate.getAdTagView();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public Context getContext() {
        long start = System.currentTimeMillis();
        Context context = delegate.getContext();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    @Override
    public ViewGroup getImageContainer() {
        long start = System.currentTimeMillis();
        ViewGroup group = delegate.getImageContainer();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public void setShowIcon(boolean show) {
        long start = System.currentTimeMillis();
        // Icon visibility is left entirely to the delegate; the wrapper keeps no copy of the flag.
        delegate.setShowIcon(show);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        View view = delegate.getClickView();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setShowAdTag(boolean show) {
        long start = System.currentTimeMillis();
        delegate.setShowAdTag(show);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeAd(AdViewBase<?> adView) {
        long start = System.currentTimeMillis();
        // The ad view goes to the delegate only; the wrapper keeps no reference to it.
        delegate.setNativeAd(adView);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
