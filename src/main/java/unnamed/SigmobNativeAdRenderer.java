/*
 * Wraps one loaded native ad item so the shared ad-view base can read its text fields and render
 * it. initMediaView must run before onAttachViews. It builds the media container and uses the ad's
 * pattern type to decide whether a video view or a single image view will be bound. onAttachViews
 * then registers the click views with the ad, forwards exposure and click events to the base
 * notify methods, and reports display errors to the listener. getAdView returns the container
 * built by initMediaView.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.view.media.MediaViewLayout;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.sigmobcore.R;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.List;

public class SigmobNativeAdRenderer extends AdViewBase<WindNativeAdData> {

    /**
     * Created by initMediaView and null until then; onAttachViews dereferences it when videoAd is
     * true.
     */
    private MediaViewLayout mediaView;
    /**
     * Holds the single image view made for image patterns; it stays null otherwise, so
     * onAttachViews skips image binding.
     */
    private List<ImageView> imageViews;
    /**
     * Set true only for pattern type 1, and false by default, so any other unmatched type binds
     * neither images nor video.
     */
    private boolean videoAd;

    public SigmobNativeAdRenderer(WindNativeAdData windNativeAdData, IAdListener adWorkerLoadListener) {
        super(windNativeAdData, adWorkerLoadListener);
    }

    @Override
    protected void onAttachViews(ViewGroup clickView, List<View> clickViews) {
        // The same list is passed as both the click views and the creative views, and the ad's
        // exposure and click callbacks drive the base class's show and click notifications.
        data.bindViewForInteraction(clickView, clickViews, clickViews, null, new NativeADEventListener() {
            @Override
            public void onAdExposed() {
                notifyAdShowed();
            }

            @Override
            public void onAdClicked() {
                notifyAdClicked();
            }

            @Override
            public void onAdDetailShow() {

            }

            @Override
            public void onAdDetailDismiss() {

            }

            @Override
            public void onAdError(WindAdError windAdError) {
                if(adListener!=null){
                    // Listeners implementing IAdListener2 receive the SDK error code and message,
                    // while plain listeners get only the no-argument failure callback.
                    if(adListener instanceof IAdListener2){
                        ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(windAdError.getErrorCode(),windAdError.getMessage()));
                    }else{
                        adListener.onAdShowFailed();
                    }

                }
            }
        });

        if(imageViews!=null){
            // Binding starts at index 0, pairing the one image view with the ad's first image.
            data.bindImageViews(imageViews,0);
        }

        if (videoAd) {
            // The video callbacks are left empty, so playback events are not forwarded to the
            // listener.
            data.bindMediaView(mediaView.a(), new WindNativeAdData.NativeADMediaListener() {

                @Override
                public void onVideoLoad() {

                }

                @Override
                public void onVideoError(WindAdError error) {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoCompleted() {

                }
            });
        }

    }
    void initMediaView(Activity mContext){
        mediaView = new MediaViewLayout(mContext);
        // The container is full width and content height, and it is centred when placed in a
        // FrameLayout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mediaView.setLayoutParams(layoutParams);
        int adPatternType = data.getAdPatternType();
        // For example, type 1 sets videoAd, types 2 and 3 add an ImageView to the container, and
        // any other value leaves both fields untouched.
        if (adPatternType == 1) { // 视频广告
            videoAd = true;
            AdLogger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (adPatternType == 3 || adPatternType == 2) { // 图片广告
            ImageView imageView = new ImageView(mContext);
            imageViews=new ArrayList<>();
            imageViews.add(imageView);
            // The image view goes inside the container, so it is shown within the view that
            // getAdView returns.
            mediaView.a().addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            videoAd = false;
            AdLogger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    @Override
    public void load() {
        // Returns early when there is no ad data, and any exception thrown by destroy is
        // swallowed.
        if(this.data ==null){
            return;
        }
        try{
            this.data.destroy();
        }catch (Exception E){
            //ignore
        }

    }

    @Override
    public int getAdCount() {
        return R.drawable.sceneadsdk_module_sigmob_ad_tag;
    }

    @Override
    public String getAdTitle() {
        return this.data.getTitle();
    }

    @Override
    public String getAdDescription() {
        return this.data.getDesc();
    }

    @Override
    public String getAdIconUrl() {
        return this.data.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public String getAdButtonText() {
        return this.data.getCTAText();
    }

    @Override
    public boolean isVideoAd() {
        return false;
    }

    @Override
    public String getAdSource() {
        // Reports the ad title as the source, which is the same value getAdTitle returns.
        return this.data.getTitle();
    }

    @Override
    public String getAdId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public View getAdView() {
        // This is null until initMediaView has run.
        return mediaView;
    }
}
