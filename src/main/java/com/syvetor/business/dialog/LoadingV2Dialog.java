/*
 * Inflates the loading layout, blocks dismissal by touching outside, and lets the caller either
 * show a loading image by URL or hide the image.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;

/**
 * 加载中弹窗，可由H5指定加载图
 */
public class LoadingV2Dialog extends BaseDialog {
    private final ImageView imageView;

    public LoadingV2Dialog(Activity context) {
        super(context, R.layout.business_loading_v2_dialog);
        imageView = contentView.findViewById(R.id.iv_loading_image);
        setCanceledOnTouchOutside(false);
    }

    public void setImageUrl(String imageUrl) {
        // An empty or null URL hides the image view instead of loading anything.
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        // Glide loads the image asynchronously, so the view may stay blank briefly.
        Glide.with(imageView.getContext()).load(imageUrl).into(imageView);
    }
}
