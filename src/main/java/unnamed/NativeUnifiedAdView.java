/*
 * Wraps one native ad data object so that it can be shown inside a caller's layout and report
 * exposure, clicks and errors. Callers first read content through the getters, and `getAdView`
 * creates the video surface for video ads; they then attach a container and click views, and
 * `onAttachViews` binds the ad data to a `NativeAdContainer`. If no such container is among the
 * group's ancestors, it wraps the group in a new one with a small placeholder view that is bound
 * in place of the caller's views. SDK callbacks are forwarded to the base listener through
 * `notifyAdShowed` and `notifyAdClicked`, or to the statistics reporter.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic type is the native ad data that the base class stores in `data`; every getter reads
 * from it, so `data` must be non-null for all of them except `load`.
 */
public class NativeUnifiedAdView extends AdViewBase<NativeUnifiedADData> {

    /**
     * Stays null until `getAdView` is called for a video ad; `onAttachViews` binds video playback
     * only when this has already been created, so the view must be requested before attaching.
     */
    private MediaView mediaView;
    /**
     * The placement, source and scene ids are used only to tag error reports sent from
     * `onADError`.
     */
    private final String placementId;
    private final String sourceId;
    private final String sceneId;
    /**
     * Fifteen dp converted to pixels once per class; despite the name it is used as both width and
     * height of the placeholder click view, not as a margin.
     */
    private final static int defaultMargin = DensityConverter.dpToPx(15.0F);
    /**
     * Nullable; when still null at bind time a default option is built and stored here, so later
     * binds reuse it.
     */
    private VideoOption videoOption;

    public NativeUnifiedAdView(NativeUnifiedADData data, String placementId, String sourceId, String sceneId, IAdListener adListener) {
        // Delegates with a null video option, which means the default option is built when the
        // media view is bound.
        this(data, null, placementId, sourceId, sceneId, adListener);
    }

    public NativeUnifiedAdView(NativeUnifiedADData data, VideoOption videoOption, String placementId, String sourceId, String sceneId, IAdListener adListener) {
        super(data, adListener);
        this.placementId = placementId;
        this.sourceId = sourceId;
        this.sceneId = sceneId;
        this.videoOption = videoOption;
    }

    @Override
    protected void onAttachView(ViewGroup viewGroup, View clickView) {
        long startTime = System.currentTimeMillis();
        boolean bindWithClickViews = true;
        try {
            AdViewBase.checkViewListMethod();
        } catch (NoSuchMethodException e) {
            bindWithClickViews = false;
            e.printStackTrace();
        }
        if (!bindWithClickViews) {
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onAttachViews(viewGroup, clickViews);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299702L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onAttachViews(ViewGroup viewGroup, List<View> clickViews) {
        long startTime = System.currentTimeMillis();
        if (viewGroup == null ||( clickViews == null || clickViews.size() <= 0)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685674299702L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Context context = viewGroup.getContext();
        View mClickView = null;
        List<View> bindViews;
        // Reuses a container that is already an ancestor of the group; only when none is found is
        // a new one inserted.
        NativeAdContainer adContainer = findAdContainer(viewGroup);
        if (adContainer == null) {
            adContainer = new NativeAdContainer(context);
            // -1 is the MATCH_PARENT value for both width and height, so the new container fills
            // the caller's group.
            viewGroup.addView(adContainer, -1, -1);//match parent
            // The placeholder is the only view bound to the ad in this branch, which keeps the
            // SDK's click handling away from the caller's own views.
            mClickView = new View(context);
            bindViews = new ArrayList<>();
            bindViews.add(mClickView);
            // The three-argument `addView` takes width and height, so the placeholder is a square
            // defaultMargin pixels on each side inside the container.
            adContainer.addView(mClickView, defaultMargin, defaultMargin);
            final View finalMClickView = mClickView;
            // Only the first click view gets this listener; any others in the list are neither
            // bound nor given a listener in this branch.
            clickViews.get(0).setOnClickListener(v -> {
                performClickAndTrack(finalMClickView, v);
            });
        } else {
            // With an existing container the caller's click views are bound directly and no
            // placeholder is made.
            bindViews = clickViews;
        }
        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + clickViews.size());
        // The layout params argument is null, so the container's own layout decides how the SDK's
        // content is placed.
        data.bindAdToView(context, adContainer, null, bindViews);

        // The event listener is set after binding, and it is replaced each time views are attached
        // to the same ad data.
        data.setNativeAdEventListener(new NativeADEventListener() {

            @Override
            public void onADExposed() {
                long startTime = System.currentTimeMillis();
                // The base class decides how an exposure reaches the ad listener; this callback
                // only forwards it.
                notifyAdShowed();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299702L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                notifyAdClicked();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299702L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADError(AdError adError) {
                long startTime = System.currentTimeMillis();
                // The message is the error code and the SDK message joined by a constant
                // separator; it is reported with type 1 and this view's three ids.
                String errorMsg = adError.getErrorCode() + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adError.getErrorMsg();
                com.polestar.core.statistics.b.a(AdConfig.getContext())
                        .a(1, placementId, sourceId, sceneId, errorMsg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299702L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADStatusChanged() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299702L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        //绑定视频view
        if (mediaView != null) {
            // Deferring the default to this point lets the constructor accept a null option.
            if(videoOption == null){
                videoOption = new VideoOption.Builder().build();
            }
            // None of the video callbacks below forward anything to the ad listener; each only
            // measures its own elapsed time.
            data.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685674299702L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoading() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685674299702L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoReady() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685674299702L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoaded(int i) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685674299702L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStart() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685674299702L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPause() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685674299702L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoResume() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685674299702L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685674299702L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoError(AdError adError) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685674299702L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStop() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685674299702L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoClicked() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685674299702L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299702L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards a tap on the caller's first click view to the placeholder passed to `bindAdToView`,
     * then records the original view's click with the analytics helper. It is static, so it
     * depends only on its two arguments.
     */
    private static void performClickAndTrack(View finalMClickView, View v) {
        long startTime = System.currentTimeMillis();
        finalMClickView.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Searches the ancestors of the given view group for an existing NativeAdContainer.
     */
    private NativeAdContainer findAdContainer(ViewGroup viewGroup) {
        long startTime = System.currentTimeMillis();
        ViewParent parent = viewGroup.getParent();
        int maxTriedTime = 5;
        for (int i = 0; i <= maxTriedTime; i++) {
            if (parent instanceof NativeAdContainer) {
                NativeAdContainer adContainer = (NativeAdContainer) parent;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674299702L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adContainer;
            } else {
                if (parent != null) parent = parent.getParent();
                else break;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299702L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void load() {
        long startTime = System.currentTimeMillis();
        if (data != null) {
            try {
                data.destroy();
            } catch (Exception e) {
            }

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdCount() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    @Override
    public String getAdTitle() {
        long startTime = System.currentTimeMillis();
        if (data.getAppMiitInfo() != null && !TextUtils.isEmpty(data.getAppMiitInfo().getAppName())) {
            String appName = data.getAppMiitInfo().getAppName();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685674299703L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appName;
        }
        String title = data.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getAdDescription() {
        long startTime = System.currentTimeMillis();
        String desc = data.getDesc();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getAdIconUrl() {
        long startTime = System.currentTimeMillis();
        String iconUrl = data.getIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        if (keys == null) {
            keys = new ArrayList<>();
            List<String> imgList = data.getImgList();
            if (imgList == null || imgList.isEmpty()) {
                keys.add(data.getImgUrl());
            } else {
                keys.addAll(imgList);
            }
        }

        List<String> imageUrls = keys;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    @Override
    public String getAdButtonText() {
        long startTime = System.currentTimeMillis();
        String buttonText = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    @Override
    public boolean isVideoAd() {
        long startTime = System.currentTimeMillis();
        boolean video = data.getAdPatternType() == 2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return video;
    }

    @Override
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
        String title = data.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        String id = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        if (data.getAdPatternType() == 2) {
            if (mediaView == null) {
                mediaView = new MediaView(AdConfig.getContext());
            }
            MediaView view = mediaView;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685674299703L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return view;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674299703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
