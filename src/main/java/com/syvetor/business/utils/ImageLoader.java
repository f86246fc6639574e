/*
 * Loads remote images and Lottie animations into views. Image URLs go through Glide, which picks a
 * disk cache strategy by the URL's ending and can force a target size. Animation URLs that end
 * with one of two Lottie suffixes play in LottieAnimationView in an endless loop. Any other URL is
 * loaded as a static Glide image into the same view. The listener variants send Lottie's loaded
 * and failure callbacks, or Glide's ready and failed callbacks when no primary URL is given, to
 * one AnimationLoadListener through onSuccess and onFailure.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

import com.syvetor.vipgift.StringDecoder;
import unnamed.BackgroundExecutor;

/**
 * 功能说明：动画加载工具类
 */
public class ImageLoader {

    /**
     * The three endings are compared against the lowercased URL, so a suffix can only match if it
     * is lower case itself. The first ending selects Glide's DATA disk cache strategy. The other
     * two mark a URL as a Lottie animation.
     */
    private static final String dataCacheSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String lottieSuffixA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String lottieSuffixB = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Passes zero width and height, so the override is skipped and Glide sizes the request from
     * the view.
     */
    public static void loadImage(Context context, ImageView imageView, String url)
    {
        loadImage(context, imageView, url, 0, 0);
    }

    /**
     * Returns without loading when the URL is null or empty or the view is null. Both branches
     * load the URL into imageView and differ only in disk caching.
     */
    public static void loadImage(Context context, ImageView imageView, String url, int width, int height)
    {
        if (TextUtils.isEmpty(url) || imageView == null)
        {
            return;
        }

        if (url.toLowerCase().endsWith(dataCacheSuffix))
        {
            RequestOptions options = new RequestOptions();
            // DATA writes the downloaded bytes to disk before they are decoded, so later loads of
            // the same URL at any size start from the cached source.
            options.diskCacheStrategy(DiskCacheStrategy.DATA);
            // The override needs both sizes to be positive. For example, width 200 with height 0
            // skips it, and Glide sizes the request from the view.
            if(width>0 && height>0)
            {
                options.override(width, height);
            }
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            RequestOptions options = new RequestOptions();
            if(width>0 && height>0)
            {
                options.override(width, height);
            }
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }

    }

    public static void loadImageWithFallback(Context context, ImageView imageView, String url, int fallbackResId)
    {
        if (TextUtils.isEmpty(url) || imageView == null)
        {
            return;
        }

        // URLs with the data-cache ending are loaded with DATA caching and no error drawable.
        // Other URLs show fallbackResId when the load fails.
        if (url.toLowerCase().endsWith(dataCacheSuffix)) {
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.DATA);
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            RequestOptions options = new RequestOptions()
                    .error(fallbackResId)
                    .fallback(fallbackResId);
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }

    }

    /**
     * URLs with either Lottie ending play as a looping animation. Any other URL is loaded by Glide
     * as a static image, which works because LottieAnimationView is an ImageView. Returns early on
     * an empty URL or a null view.
     */
    public static void loadAnimation(Context context, LottieAnimationView view, String url)
    {
        if (TextUtils.isEmpty(url) || view == null)
        {
            return;
        }

        if (url.toLowerCase().endsWith(lottieSuffixA))
        {
            view.setAnimationFromUrl(url);
            // A repeat count of -1 is Lottie's infinite repeat, so the animation loops until it is
            // stopped.
            view.setRepeatCount(-1);
            view.playAnimation();
        } else if (url.toLowerCase().endsWith(lottieSuffixB)) {
            view.setAnimationFromUrl(url);
            view.setRepeatCount(-1);
            view.playAnimation();
        } else {
            loadImage(context, view, url);
        }
    }

    /**
     * Plays defaltUrl as a looping Lottie animation with no callbacks.
     */
    public static void loadAnimation(LottieAnimationView view, String defaltUrl)
    {
        loadAnimationFromUrl(view, defaltUrl, null, null);
    }

    public static void loadAnimation(LottieAnimationView view, String url, String defaltUrl)
    {
        loadAnimationWithListener(view, url, defaltUrl, null);
    }

    /**
     * With a non-empty url, plays it through Lottie and reports onSuccess when the composition
     * loads or onFailure on a Lottie error. Otherwise loads defaltUrl through Glide at immediate
     * priority and reports Glide's result. l may be null, and then nothing is reported.
     */
    public static void loadAnimationWithListener(LottieAnimationView view, String url, String defaltUrl, AnimationLoadListener l)
    {
        if (!TextUtils.isEmpty(url))
        {
            loadAnimationFromUrl(view,
                    url,
                    result -> notifySuccess(l, result),
                    error -> notifyFailure(l, error));
        } else {
            // This branch does not use Lottie: defaltUrl is shown as whatever drawable Glide
            // decodes.
            Glide.with(view.getContext())
                    .load(defaltUrl)
                    .priority(Priority.IMMEDIATE)
                    .listener(new RequestListener()
                    {
                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource)
                        {
                            notifyReady((Drawable) resource, model, target, dataSource, isFirstResource);
                            // Returning false lets Glide go on to set the drawable on the view.
                            // Returning true would mark the event handled and leave the view
                            // unchanged.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource)
                        {
                            if (null != l)
                            {
                                l.onFailure();
                            }
                            // Returning false lets Glide apply its normal failure handling to the
                            // view.
                            return false;
                        }

                        public boolean notifyReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                        {
                            if (null != l)
                            {
                                l.onSuccess();
                            }
                            return false;
                        }
                    })
                    .into(view);

        }
    }

    /**
     * The composition is not passed on, so the listener only learns that loading succeeded. The
     * same holds for the error in notifyFailure.
     */
    private static void notifySuccess(AnimationLoadListener l, LottieComposition result)
    {
        if (null != l)
        {
            l.onSuccess();
        }
    }

    private static void notifyFailure(AnimationLoadListener l, Throwable error)
    {
        if (null != l)
        {
            l.onFailure();
        }
    }

    /**
     * Sets the failure and loaded listeners only when they are given, then asks for an endless
     * loop. Lottie defers the playAnimation request until the composition from the URL has loaded.
     */
    public static void loadAnimationFromUrl(LottieAnimationView view, String url, LottieOnCompositionLoadedListener result, LottieListener<Throwable> error)
    {
        if (TextUtils.isEmpty(url) || view == null)
        {
            return;
        }

        view.setAnimationFromUrl(url);
        if (error != null) {
            view.setFailureListener(error);
        }
        if (result != null) {
            view.addLottieOnCompositionLoadedListener(result);
        }
        view.setRepeatCount(-1);
        view.playAnimation();
    }

    /**
     * Clears Lottie's composition caches through LottieCompositionFactory, using the application
     * context.
     */
    public static void removeCachedAnimation(String url) {
        LottieCompositionFactory.clearCache(AppHelper.getApplication());
    }

    /**
     * Fetches the composition synchronously on the calling thread, so the call blocks until the
     * URL is loaded. Any exception from fetching or applying the composition is printed, and the
     * view is left unchanged.
     */
    public static void loadCachedAnimation(LottieAnimationView view, String url) {
        try {
            LottieComposition composition = LottieCompositionFactory.fromUrlSync(AppHelper.getApplication(), url).getValue();
            view.setComposition(composition);
            view.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void loadAnimationFromNetwork(LottieAnimationView view, String url) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL u = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                    conn.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    conn.connect();
                    if (conn.getErrorStream() != null) {
                        return;
                    }
                    int responseCode = conn.getResponseCode();
                    if (responseCode == 200) {
                        String loadMethod = conn.getContentType();
                        if (loadMethod.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            InputStream inputStream = conn.getInputStream();
                            final ZipInputStream stream = new ZipInputStream(inputStream);
                            LottieCompositionFactory.fromZipStream(stream, null).addListener(new LottieListener() {
                                @Override
                                public void onResult(Object o) {
                                    applyComposition((LottieComposition) o);
                                }

                                public void applyComposition(LottieComposition composition) {
                                    view.setComposition(composition);
                                    view.setRepeatCount(-1);
                                    view.playAnimation();
                                    try {
                                        stream.close();
                                        inputStream.close();
                                        conn.disconnect();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                            });
                        } else if (loadMethod.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            view.setAnimationFromUrl(url);
                            view.setRepeatCount(-1);
                            view.playAnimation();
                            conn.disconnect();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
