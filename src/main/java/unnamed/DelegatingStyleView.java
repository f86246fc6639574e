package unnamed;

import android.view.ViewGroup;

import com.polestar.core.adcore.ad.view.style.g;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * A style render that hands everything to the render it wraps, but whose ad container sits inside a GDT
 * {@link NativeAdContainer} (GDT counts exposures and clicks only for views inside one); the style-render
 * counterpart of {@link AdContainerWrapper}.
 */
public class DelegatingStyleView implements g {
    protected final g delegate;
    protected final NativeAdContainer container;

    public DelegatingStyleView(g delegate) {
        this.delegate = delegate;
        ViewGroup root = delegate.getAdContainer();
        container = new NativeAdContainer(root.getContext());
        if (root.getParent() != null) {
            ViewGroup vg = (ViewGroup) root.getParent();
            int index = vg.indexOfChild(root);
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            vg.removeView(root);
            vg.addView(container, index, lp);
        }
        container.addView(root);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewGroup> T getAdContainer() {
        return (T) container;
    }

    @Override
    public void setNativeAd(AdViewBase<?> adView) {
        delegate.setNativeAd(adView);
    }
}
