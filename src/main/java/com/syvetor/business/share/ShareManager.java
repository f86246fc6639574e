/*
 * Runs shares through the UMeng SDK from a single shared instance. Callers chain with* calls to
 * set the context, the payload (JSON or bean), the target platform type and an analytics source,
 * then call share, shareText or shareImage. Each of these builds a ShareAction, selects the
 * platform from shareType, attaches web, text or image content, calls UMShareAPI.doShare and then
 * records a Sensors Analytics event with the channel name and source. Settings live on the
 * instance and persist from one share to the next until overwritten. The context must be an
 * Activity because every share casts it.
 */
package com.syvetor.business.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.statistics.StatConfig;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareManager {

    /**
     * selectPlatform acts on types 1 to 5 and leaves the platform unset for TYPE_NONE or any other
     * value. getChannelName has no TYPE_QZONE case, so QZONE falls to its default.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_WECHAT_CIRCLE = 2;
    public static final int TYPE_QQ = 3;
    public static final int TYPE_QZONE = 4;
    public static final int TYPE_WEIBO = 5;

    /**
     * Has no members, and SOURCE retention drops it after compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {

    }

    /**
     * Created lazily by getInstance, and every with* call returns it, so chained calls configure
     * this one object.
     */
    private static ShareManager sInstance;

    /**
     * Held strongly by the singleton until release() clears it; the share methods cast it to
     * Activity.
     */
    private Context context;

    private String shareJson;
    private ShareBean shareBean;
    /**
     * Defaults to WeChat and keeps the last value set between shares.
     */
    private int shareType = TYPE_WECHAT;
    // 对于埋点数据，表示在什么场景下分享
    private String source;

    private ShareManager() {
    }

    public ShareManager withContext(Context context) {
        this.context = context;
        return getInstance();
    }

    public static ShareManager getInstance() {
        if (sInstance == null) {
            sInstance = new ShareManager();
        }
        return sInstance;
    }

    /**
     * Parses only non-empty JSON, so null or "" keeps the previous shareBean while still storing
     * the empty string. Nothing here catches a parse exception, so it reaches the caller.
     */
    public ShareManager withShareJson(String shareJson) {
        this.shareJson = shareJson;
        if (!TextUtils.isEmpty(shareJson)) {
            shareBean = JSON.parseObject(shareJson, ShareBean.class);
        }
        return getInstance();
    }

    /**
     * Replaces only the bean; shareJson keeps its earlier value, and shareText still needs that
     * value to be non-empty.
     */
    public ShareManager withShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
        return getInstance();
    }

    public ShareManager withShareType(int shareType) {
        this.shareType = shareType;
        return getInstance();
    }

    public ShareManager withSource(String source) {
        this.source = source;
        return getInstance();
    }


    /**
     * Needs a context and a bean. It selects the platform, builds web content from the bean and
     * starts the share. The analytics event is recorded once doShare returns, whatever the
     * listener reports later.
     */
    public void share(UMShareListener shareListener) {
        if (this.context == null || shareBean == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction shareAction = new ShareAction((Activity) this.context);
        ShareContent shareContent = new ShareContent();
        shareAction.setShareContent(shareContent);
        ShareBean shareBean = this.shareBean;
        selectPlatform(shareAction);
        setWebContent(shareContent, shareBean);
        UMShareAPI.get(this.context).doShare((Activity) this.context, shareAction, shareListener);

        // With a null source, org.json's put removes that key, so the event then carries only the
        // channel.
        JSONObject data = new JSONObject();
        try {
            data.put(StatConfig.configValue08, getChannelName());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
    }

    /**
     * Shares the bean's content as plain text with no media. Unlike share, it also returns early
     * when shareJson is empty, even if a bean was set through withShareBean.
     */
    public void shareText(UMShareListener shareListener) {
        if (this.context == null || shareBean == null || TextUtils.isEmpty(shareJson)) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction shareAction = new ShareAction((Activity) this.context);
        shareAction.withText(shareBean.getContent());
        selectPlatform(shareAction);
        UMShareAPI.get(this.context).doShare((Activity) this.context, shareAction, shareListener);

        JSONObject data = new JSONObject();
        try {
            data.put(StatConfig.configValue08, getChannelName());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
    }

    /**
     * Needs only a context; the bean and JSON are not used, but platform selection and tracking
     * work as in share.
     */
    public void shareImage(Bitmap originBitmap, Bitmap thumbBitmap, UMShareListener shareListener)
    {
        if (this.context == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction shareAction = new ShareAction((Activity) this.context);
        ShareContent shareContent = new ShareContent();
        shareAction.setShareContent(shareContent);
        selectPlatform(shareAction);
        setImageContent(shareContent, originBitmap, thumbBitmap);
        UMShareAPI.get(this.context).doShare((Activity) this.context, shareAction, shareListener);

        JSONObject data = new JSONObject();
        try {
            data.put(StatConfig.configValue08, getChannelName());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
    }

    /**
     * Uses the original bitmap as its own thumbnail when no thumbnail is given.
     */
    public void setImageContent(ShareContent content, Bitmap originBitmap, Bitmap thumbBitmap) {
        UMImage image = new UMImage(context, originBitmap);// bitmap文件
        if (null != thumbBitmap) {
            image.setThumb(new UMImage(context, thumbBitmap));
        } else {
            image.setThumb(new UMImage(context, originBitmap));
        }
        content.mMedia = image;
    }


    /**
     * Decodes the URL the same way as ShareActivity.loadContent. If decoding throws, the trace is
     * printed, urlEncoder stays null and that null goes to UMWeb. The thumbnail is added only for
     * a non-empty icon URL.
     */
    public void setWebContent(ShareContent content, ShareBean shareBean) {
        String urlEncoder = null;
        try {
            urlEncoder = URLDecoder.decode(shareBean.getWebUrl(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        UMWeb web = new UMWeb(urlEncoder);
        web.setTitle(shareBean.getTitle());
        web.setDescription(shareBean.getContent());
        if (!TextUtils.isEmpty(shareBean.getIconUrl())) {
            web.setThumb(new UMImage(context, shareBean.getIconUrl()));
        }
        content.mMedia = web;
    }

    /**
     * 选择分享哪个平台
     */
    private void selectPlatform(ShareAction shareAction) {
        // Each case sets the platform only when its app is installed, otherwise it shows a toast.
        // Moments checks for the WeChat app itself.
        switch (shareType) {
            case TYPE_WECHAT:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{})).show();
                }
                break;
            case TYPE_WECHAT_CIRCLE:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{})).show();
                }
                break;
            case TYPE_QQ:
                boolean isQQInstalled = UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ);
                if (isQQInstalled) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{})).show();
                }
                break;
            case TYPE_QZONE:
                boolean isQZoneInstalled = UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QZONE);
                if (isQZoneInstalled) {
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{})).show();
                }
                break;
            case TYPE_WEIBO:
                boolean isSinaInstalled = UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.SINA);
                if (isSinaInstalled) {
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{})).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Supplies the channel value for the analytics event. TYPE_QZONE, TYPE_NONE and unknown types
     * all return the default label.
     */
    private String getChannelName() {
        switch (shareType) {
            case TYPE_WECHAT:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_WECHAT_CIRCLE:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_QQ:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_WEIBO:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            default:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Clears only the context; the bean, JSON, type and source stay set for the next share.
     */
    public void release() {
        this.context = null;
    }
}
