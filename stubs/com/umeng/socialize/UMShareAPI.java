// Stand-in for Umeng Share (com.umeng.socialize, not served): shares by handing the content to the platform's app (ACTION_SEND to its package, for a result) and answers through UMShareListener when that app returns (done or cancelled).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Context context;
    /** The request code of a share handed to a platform's app; its answer comes back with it. */
    public static final int REQUEST_SHARE = 10103;
    private UMShareListener pendingListener;
    private SHARE_MEDIA pendingPlatform;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    /** The stand-in asks for no user info, so it keeps no settings. */
    public void setShareConfig(UMShareConfig config) {
    }

    /** Whether the app that carries out shares to this platform is installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        if (platform == null) {
            return false;
        }
        try {
            (activity != null ? activity : context).getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void doShare(Activity activity, ShareAction action, UMShareListener listener) {
        SHARE_MEDIA platform = action.getPlatform();
        if (platform == null) {
            // no platform chosen: nothing is shared and nothing answers
            return;
        }
        if (listener != null) {
            listener.onStart(platform);
        }
        if (!isInstall(activity, platform)) {
            if (listener != null) {
                listener.onError(platform, new IllegalStateException(platform.getPackageName() + " is not installed"));
            }
            return;
        }
        ShareContent content = action.getShareContent();
        Intent intent = new Intent(Intent.ACTION_SEND);
        Bitmap bitmap = content != null && content.mMedia instanceof UMImage ? ((UMImage) content.mMedia).asBitmap() : null;
        try {
            if (bitmap != null) {
                File file = new File(activity.getCacheDir(), "umeng_share.png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                intent.setType("image/png");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            } else {
                String text = content == null ? "" : (content.mMedia != null ? content.mMedia.toShareText() : content.mText);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, text == null ? "" : text);
            }
            intent.setPackage(platform.getPackageName());
            pendingListener = listener;
            pendingPlatform = platform;
            activity.startActivityForResult(intent, REQUEST_SHARE);
        } catch (Exception e) {
            pendingListener = null;
            if (listener != null) {
                listener.onError(platform, e);
            }
        }
    }

    /** The platform's app has returned: done (RESULT_OK) or cancelled. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SHARE || pendingListener == null) {
            return;
        }
        UMShareListener listener = pendingListener;
        pendingListener = null;
        if (resultCode == Activity.RESULT_OK) {
            listener.onResult(pendingPlatform);
        } else {
            listener.onCancel(pendingPlatform);
        }
    }

    public void release() {
        pendingListener = null;
    }
}
