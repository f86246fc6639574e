/*
 * Bridges a DWebView page to native features. Each @JavascriptInterface method takes a JSONObject
 * from the page and reads its fields by decoded keys. It then returns a value directly, replies
 * through a dsbridge CompletionHandler, or forwards the call to the WebContainer. Most UI work is
 * deferred with BackgroundExecutor.post and looks up the container or WebView through weak
 * references at run time, so a closed container or cleared WebView makes those calls do nothing.
 * Ad calls share state: loadAdSdk creates the FeedAdManager that showAd needs, and loadAdView
 * creates the FeedAdBannerController that showAdView, hideAdView and the track methods use.
 * destory marks the instance dead, records the last page, releases sharing and ad workers, and
 * clears the context and WebView reference, so later calls that test isDestory or mContext return
 * early.
 */
package com.syvetor.business.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvetor.base.utils.AesCrypto;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.Md5Util;
import com.syvetor.base.utils.NotificationUtils;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.cocos.bridge_interface.ICocosBridgeHandle;
import com.syvetor.business.cocos.feed_display_support.AdSupportCallback;
import com.syvetor.business.cocos.feed_display_support.FeedAdBannerController;
import com.syvetor.business.cocos.feed_display_support.FeedAdManager;
import com.syvetor.business.dialog.CoverPageLoadingDialog;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.share.ShareManager;
import com.syvetor.business.statistics.MmkvStore;
import com.syvetor.business.statistics.StatisticsReporter2;
import com.syvetor.business.statistics.VersionSyncManager;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LastPageRecorder;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.business.utils.SoftInputUtils;
import com.syvetor.business.utils.SystemInfoUtils;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.business.view.AdTipView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.j;
import com.polestar.core.gdtcore.apk.GdtApkType;
import com.polestar.core.support.functions.setting.SettingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppContextProvider;
import unnamed.ApkDownloader;
import unnamed.BackgroundExecutor;
import unnamed.CachedExecutor;
import unnamed.ChannelHelper;
import unnamed.LaunchStatusEvent;
import unnamed.Listener;
import unnamed.MainPageReadyEvent;
import unnamed.ServiceRouter;
import unnamed.StatusBarHelper;
import unnamed.StoragePaths;
import unnamed.TaskResult;
import unnamed.UsageTimer;
import unnamed.UserInfo;
import unnamed.UserInfoCallback;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * Bridge object registered with a DWebView. Many overrides of ICocosBridgeHandle just delegate to
 * that interface's static s-prefixed helpers, so the shared behaviour lives there and this class
 * adds the container, WebView and ad-specific state.
 */
public class BaseWebInterface implements ICocosBridgeHandle{
    /**
     * Set to true only by destory and never reset. loadAdView, updateCoveredTitleBar, showAdView,
     * preloadAdDialog and showAdDialog check it, the last three inside their posted runnables, so
     * work queued before teardown is dropped.
     */
    protected boolean isDestory = false;
    /**
     * Held strongly and set to null by destory. Methods that test it first (copyToClipboard,
     * getClipboardText, downloadFile, savePicture, saveBase64Picture, saveImageToGallery) silently
     * skip their work after teardown. Others pass it on as it is.
     */
    protected Context mContext;
    /**
     * Weak, so the bridge does not keep the WebView alive. destory also replaces the reference
     * itself with null, after which getWebView returns null.
     */
    protected WeakReference<DWebView> webViewReference;
    /**
     * Weak reference to the hosting container. destory never clears it, so getContainer keeps
     * working until the container is collected.
     */
    protected WeakReference<WebContainer> containerReference;
    /**
     * Last dialog returned by sShowLoading. It is handed back on the next showLoading so the
     * helper can reuse it, and hideLoading passes the current value to sHideLoading.
     */
    private LoadingV2Dialog loadingV2Dialog;

    /**
     * Created lazily by the first successful loadAdSdk with the activity current at that moment.
     * showAd returns early while this is null, so the page must call loadAdSdk first.
     */
    private FeedAdManager mVideoAdSupport;
    /**
     * Worker map released by destory, which calls O() on each non-null value and then sets the map
     * to null.
     */
    HashMap<String, AdWorker> mAdWorkers = new HashMap<>();
    /**
     * Set to null by destory alongside mAdWorkers.
     */
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();
    /**
     * At most one tip view is kept. destoryAdTipView dismisses it and clears the field, and showAd
     * calls that before creating a new one.
     */
    AdTipView mAdTipView;
    /**
     * Created by the first loadAdView call and bound to the FeedAdContainerView the container
     * returned then. Later calls reuse it even if the container's view changes. showAdView,
     * hideAdView, trackMGet and trackMPrepare do nothing with it while it is null.
     */
    private FeedAdBannerController mFeedAdDisplaySupport;

    /**
     * Created on first use by preloadAdDialog or showAdDialog and kept for reuse. closeAdDialog
     * only hides it.
     */
    private AdDialogView mAdDialogView;

    /**
     * Stores the context strongly and the WebView and container weakly. Nothing else is
     * initialised here, so the ad helpers stay null until the page asks for them.
     */
    public BaseWebInterface(Context context, DWebView webView, WebContainer container) {
        mContext = context;
        this.webViewReference = new WeakReference<>(webView);
        this.containerReference = new WeakReference<>(container);
    }

    /**
     * Null-safe lookup. It returns null when the reference is missing or the container has been
     * collected, and most callers treat that as "do nothing".
     */
    protected WebContainer getContainer() {
        return containerReference != null ? containerReference.get() : null;
    }

    @Override
    @JavascriptInterface
    public String getPheadString(JSONObject args) {
        // The args are ignored. The result is the string form of the request parameters from
        // RequestParamBuilder, built synchronously with the flag true.
        return RequestParamBuilder.buildParams(mContext, true).toString();
    }

    @JavascriptInterface
    public void showSharePage(JSONObject args) {
        // The whole argument object, serialized, is appended to a decoded prefix and parsed as a
        // route URI, so the target page gets the JSON text as part of that URI. ARouter then
        // navigates with no callback.
        String pageUlr = StringDecoder.decode(new byte[]{},new byte[]{}) + args.toString();
        ARouter.getInstance().build(Uri.parse(pageUlr)).navigation();
    }

    @JavascriptInterface
    public void share(JSONObject params,final CompletionHandler handler) {
        // The share type defaults to 0 when the key is absent (optInt). The nested object holds
        // the share payload and is passed on as a JSON string.
        int shareType = params.optInt(StringDecoder.decode(new byte[]{},new byte[]{}));
        JSONObject jsonObject = params.optJSONObject(StringDecoder.decode(new byte[]{},new byte[]{}));
        // The container's WebView title is sent as the share source. The listener ignores onStart,
        // and each of the three terminal callbacks shows a long toast and completes the handler
        // with a decoded result string.
        ShareManager.getInstance().withContext(mContext)
                .withShareJson(jsonObject.toString()).withShareType(shareType)
                .withSource(getContainer().getWebviewTitle())
                .share(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{},new byte[]{}),Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{},new byte[]{}),Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{},new byte[]{}),Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                });
    }

    @JavascriptInterface
    public void shareText(JSONObject params,final CompletionHandler handler) {
        // Same flow as share, but ShareManager.shareText is used, with the same toast-and-complete
        // handling in each terminal callback.
        int shareType = params.optInt(StringDecoder.decode(new byte[]{},new byte[]{}));
        JSONObject jsonObject = params.optJSONObject(StringDecoder.decode(new byte[]{},new byte[]{}));
        ShareManager.getInstance().withContext(mContext)
                .withShareJson(jsonObject.toString()).withShareType(shareType)
                .withSource(getContainer().getWebviewTitle())
                .shareText(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{},new byte[]{}),Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{},new byte[]{}),Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{},new byte[]{}),Toast.LENGTH_LONG).show();
                        handler.complete(StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                });
    }

    @JavascriptInterface
    public void sharePic(JSONObject params,final CompletionHandler handler) {
        // Errors such as malformed Base64 (Base64.decode throws IllegalArgumentException) are
        // caught below and reported to the page. An empty main image string skips everything, and
        // the handler is then not completed.
        try {
            int shareType = params.optInt(StringDecoder.decode(new byte[]{},new byte[]{}));
            String bitmapBase64 = params.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
            if (!TextUtils.isEmpty(bitmapBase64)) {
                byte[] decode = Base64.decode(bitmapBase64, Base64.DEFAULT);
                // BitmapFactory.decodeByteArray returns null when the bytes are not a decodable
                // image. That null is passed on to shareImage as it is.
                final Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);

                // The thumbnail is optional. It stays null when its Base64 string is empty.
                String thumbBitmapBase64 = params.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
                Bitmap thumbBitmap = null;
                if (!TextUtils.isEmpty(thumbBitmapBase64)) {
                    byte[] thumbData = Base64.decode(thumbBitmapBase64, Base64.DEFAULT);
                    thumbBitmap = BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length);
                }
                // The main bitmap and optional thumbnail are shared together. Each terminal
                // callback shows a toast and completes the handler with a decoded string.
                ShareManager.getInstance().withContext(mContext)
                        .withShareType(shareType).withSource(getContainer().getWebviewTitle())
                        .shareImage(bitmap,thumbBitmap,new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{},new byte[]{}),Toast.LENGTH_LONG).show();
                                handler.complete(StringDecoder.decode(new byte[]{},new byte[]{}));
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{},new byte[]{}),Toast.LENGTH_LONG).show();
                                handler.complete(StringDecoder.decode(new byte[]{},new byte[]{}));
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{},new byte[]{}),Toast.LENGTH_LONG).show();
                                handler.complete(StringDecoder.decode(new byte[]{},new byte[]{}));
                            }
                        });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // The exception message is wrapped between two decoded strings. For a message
            // "bad-base64", the handler gets the prefix, then bad-base64, then the suffix.
            handler.complete(StringDecoder.decode(new byte[]{},new byte[]{}) + ex.getMessage() + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @JavascriptInterface
    public void showLoadingPage(JSONObject args) throws JSONException {
        // The container is looked up inside the runnable, not before posting, so a container
        // closed in the meantime turns the call into a no-op. The loading and refresh methods
        // below follow the same pattern.
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                WebContainer proxyContainer = getContainer();
                if (proxyContainer != null) {
                    proxyContainer.showLoadingPage();
                }
            }
        } ,false);
    }

    @JavascriptInterface
    public void hideLoadingPage(JSONObject args) throws JSONException {
        // Mirror of showLoadingPage. It forwards to the container's hideLoadingPage when the
        // container still exists at run time.
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                WebContainer proxyContainer = getContainer();
                if (proxyContainer != null) {
                    proxyContainer.hideLoadingPage();
                }
            }
        } ,false);
    }

    @JavascriptInterface
    public void showLoadingDialog(JSONObject args) throws JSONException {
        // Dialog variant of the loading indicator, owned by the container rather than by
        // loadingV2Dialog in this class.
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                WebContainer proxyContainer = getContainer();
                if (proxyContainer != null) {
                    proxyContainer.showLoadingDialog();
                }
            }
        } ,false);
    }

    @JavascriptInterface
    public void hideLoadingDialog(JSONObject args) throws JSONException {
        // Hides the container-owned loading dialog that showLoadingDialog opened.
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                WebContainer proxyContainer = getContainer();
                if (proxyContainer != null) {
                    proxyContainer.hideLoadingDialog();
                }
            }
        } ,false);
    }

    @JavascriptInterface
    public void enablePullToRefresh(JSONObject args) throws JSONException {
        // A null argument returns before anything is posted.
        if (args == null) {
            return;
        }
        // A missing key reads as false, so {} disables pull-to-refresh. The value is read before
        // posting so the runnable captures a final copy.
        final boolean enable = args.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), false);
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                WebContainer proxyContainer = getContainer();
                if (proxyContainer != null) {
                    proxyContainer.enablePullToRefresh(enable);
                }
            }
        } ,false);
    }

    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject args) throws JSONException {
        // Same null guard and false default as enablePullToRefresh.
        if (args == null) {
            return;
        }
        final boolean enable = args.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), false);
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                WebContainer proxyContainer = getContainer();
                if (proxyContainer != null) {
                    // Whether the container reloads after a login is decided by the container.
                    // Here only the flag is handed over.
                    proxyContainer.enableReloadWhenLogin(enable);
                }
            }
        } ,false);
    }

    @Override
    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject args){
        // Same null guard and false default. The flag is forwarded to the container's
        // enableOnResumeOnPause.
        if (args == null) {
            return;
        }
        final boolean enable = args.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), false);
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                WebContainer proxyContainer = getContainer();
                if (proxyContainer != null) {
                    proxyContainer.enableOnResumeOnPause(enable);
                }
            }
        } ,false);
    }

    @Override
    @JavascriptInterface
    public void enableOnBackpressed(JSONObject args){
        if (args == null) {
            return;
        }
        // A missing key reads as false. The container's enableOnBackPressed receives the flag and
        // decides how back presses are handled.
        final boolean enable = args.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), false);
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                WebContainer proxyContainer = getContainer();
                if (proxyContainer != null) {
                    proxyContainer.enableOnBackPressed(enable);
                }
            }
        } ,false);
    }

    @JavascriptInterface
    public void pullToRefresh(JSONObject args) throws JSONException {
        // Triggers a refresh on the container's side when it still exists at run time.
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                WebContainer proxyContainer = getContainer();
                if (proxyContainer != null) {
                    proxyContainer.pullToRefresh();
                }
            }
        } ,false);
    }

    @JavascriptInterface
    public void onRefreshComplete(JSONObject args) throws JSONException {
        // Ends a refresh started by the user or by pullToRefresh, again only if the container is
        // still alive when the runnable runs.
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                WebContainer proxyContainer = getContainer();
                if (proxyContainer != null) {
                    proxyContainer.onRefreshComplete();
                }
            }
        } ,false);
    }

    @Override
    @JavascriptInterface
    public void close(JSONObject args) {
        // Unlike most container calls, this runs directly on the calling thread without being
        // posted.
        WebContainer proxyContainer = getContainer();
        if (proxyContainer != null) {
            proxyContainer.close();
        }
    }

    @Override
    @JavascriptInterface
    public boolean isAppInstall(JSONObject params) {
        // Pure delegation. How the package is read from params is decided by sIsAppinstall.
        return ICocosBridgeHandle.sIsAppinstall(params);
    }

    @Override
    @JavascriptInterface
    public void toast(JSONObject json) {
        // Delegates to sTosat with the raw JSON.
        ICocosBridgeHandle.sTosat(json);
    }

    @JavascriptInterface
    public void copyToClipboard(JSONObject args) throws JSONException {
        // Both a null argument and empty text return early, so the page cannot clear the clipboard
        // by sending an empty string.
        if (args == null) {
            return;
        }
        final String text = args.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the runnable because destory may null the context between
                // posting and running.
                if (mContext == null) {
                    return;
                }
                // Uses the legacy ClipboardManager.setText, which replaces the current clip with
                // plain text.
                ClipboardManager clipboardManager = ContextCompat.getSystemService(mContext, ClipboardManager.class);
                clipboardManager.setText(text);
            }
        } ,false);
    }

    @JavascriptInterface
    public void getClipboardText(JSONObject args,final CompletionHandler handler) throws JSONException {
        // If mContext is null when the runnable runs, or any exception occurs, the handler is
        // never completed.
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                try {
                    ClipboardManager clipboardManager = ContextCompat.getSystemService(mContext, ClipboardManager.class);
                    JSONObject result = new JSONObject();
                    // JSONObject.put with a null value removes the key. With an empty clipboard
                    // the page receives an object without that field.
                    result.put(StringDecoder.decode(new byte[]{},new byte[]{}), clipboardManager.getText());
                    handler.complete(result.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } ,false);
    }

    /**
     * The whole argument object is forwarded as its JSON text. The container parses the button
     * definitions itself.
     */
    @JavascriptInterface
    public void setActionButtons(final JSONObject buttons) throws JSONException {
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                WebContainer proxyContainer = getContainer();
                if (proxyContainer != null) {
                    proxyContainer.setActionButtons(buttons.toString());
                }
            }
        } ,false);
    }

    @Override
    @JavascriptInterface
    public void launch(JSONObject json) {
        // After ARouter reports arrival at the new page, the current container is closed, so the
        // launched page replaces this one. No close happens if navigation never arrives.
        ICocosBridgeHandle.sLaunch(json, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                WebContainer proxyContainer = getContainer();
                if (proxyContainer != null) {
                    proxyContainer.close();
                }
            }
        });
    }

    @JavascriptInterface
    public void launchSettingPage(JSONObject json) {
        // Each visibility flag defaults to true when its key is absent, so {} shows every entry. A
        // null argument leaves the bean at its own defaults.
        SettingBean settingBean = new SettingBean();
        if (json != null) {
            settingBean.setShowPrivacy(json.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), true));
            settingBean.setShowUserTerm(json.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), true));
            settingBean.setShowSDKList(json.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), true));
            settingBean.setShowPermission(json.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), true));
            settingBean.setShowRollback(json.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), true));
            settingBean.setShowFeedback(json.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), true));
            settingBean.setShowLogoutAccount(json.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), true));
            settingBean.setShowPushMessage(json.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), true));
        }
        // The filled bean and the context are passed to a.a.
        com.polestar.core.support.functions.a.a(mContext, settingBean);
    }

    @Override
    @JavascriptInterface
    public void showLoading(JSONObject json) {
        // getContainer is called twice, so a container that disappears between the check and the
        // use would still reach sShowLoading. The returned dialog replaces loadingV2Dialog for
        // later reuse and hiding.
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (getContainer() != null) {
                    loadingV2Dialog = ICocosBridgeHandle.sShowLoading(getContainer().getActivity(), loadingV2Dialog, json);
                }
            }
        } ,false);
    }

    @Override
    @JavascriptInterface
    public void hideLoading(JSONObject json) {
        // Passes whatever dialog was last stored, possibly null, to sHideLoading.
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                ICocosBridgeHandle.sHideLoading(loadingV2Dialog);
            }
        } ,false);
    }

    @JavascriptInterface
    public void bind(JSONObject args,final CompletionHandler handler) {
        // A null argument returns without completing the handler.
        if (args == null) {
            return;
        }

        // optString returns an empty string for a missing key, so equals never meets a null. A
        // type matching neither branch also leaves the handler uncompleted.
        String type = args.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        if (type.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
            // Without the required permission, the page gets a decoded message with status 0 and
            // no login is started.
            if (!AppHelper.hasThirdPresetPermission(mContext)) {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                    json.put(StringDecoder.decode(new byte[]{},new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(json.toString());
                return;
            }
            weixinAuthorize(mContext, handler);
        } else if (type.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
            // Second branch, gated by hasFirstPresetPermission (no context argument), which
            // replies the same way when the permission is missing.
            if (!AppHelper.hasFirstPresetPermission()) {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                    json.put(StringDecoder.decode(new byte[]{},new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(json.toString());
                return;
            }
            alipayAuthorize(mContext, handler);
        }
    }

    /**
     * Runs login through the account service. onReady and onMessage reply with status 0, and
     * onResult exchanges the TaskResult through the main service. That exchange ends with status 1
     * on success, or with the error message and status 0.
     */
    private void weixinAuthorize(Context context, final CompletionHandler handler) {
        ServiceRouter.getInstance().getAccountService().login(context, new Listener() {
            @Override
            public void onReady() {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                    json.put(StringDecoder.decode(new byte[]{},new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(json.toString());

            }

            @Override
            public void onMessage(String msg) {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(new byte[]{},new byte[]{}), msg);
                    json.put(StringDecoder.decode(new byte[]{},new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(json.toString());
            }

            @Override
            public void onResult(TaskResult result) {
                try {
                    // The success reply carries only status 1. The loginResult value is not
                    // forwarded to the page.
                    ServiceRouter.getInstance().getMainService().requestData(result, loginResult-> {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(StringDecoder.decode(new byte[]{},new byte[]{}), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.complete(json.toString());
                    }, error -> {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(StringDecoder.decode(new byte[]{},new byte[]{}), error.getMessage());
                            json.put(StringDecoder.decode(new byte[]{},new byte[]{}), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.complete(json.toString());
                    });
                } catch (Exception ex) {
                    // A synchronous exception from requestData is reported as a decoded fixed
                    // message with status 0, so the page always hears back on this path.
                    ex.printStackTrace();
                    JSONObject json = new JSONObject();
                    try {
                        json.put(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                        json.put(StringDecoder.decode(new byte[]{},new byte[]{}), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.complete(json.toString());
                }
            }
        });
    }

    /**
     * Alipay counterpart of weixinAuthorize. Failure replies with the SDK's message and cancel
     * with a decoded message, both with status 0, and success trades the auth bean through
     * requestAlipayAuth.
     */
    private void alipayAuthorize(Context context, final CompletionHandler handler) {
        ServiceRouter.getInstance().getAccountService().alipayLogin(context, new AlipayAuthCallback() {
            @Override
            public void onFailure(final String msg) {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(new byte[]{},new byte[]{}), msg);
                    json.put(StringDecoder.decode(new byte[]{},new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(json.toString());
            }

            @Override
            public void onCancel() {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                    json.put(StringDecoder.decode(new byte[]{},new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(json.toString());
            }

            @Override
            public void onSuccess(AlipayAuthBean authResult) {
                try {
                    // Reply shape matches the WeChat path: status 1 on success, and the error
                    // message with status 0 on failure.
                    ServiceRouter.getInstance().getMainService().requestAlipayAuth(authResult, loginResult-> {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(StringDecoder.decode(new byte[]{},new byte[]{}), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.complete(json.toString());
                    }, error -> {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(StringDecoder.decode(new byte[]{},new byte[]{}), error.getMessage());
                            json.put(StringDecoder.decode(new byte[]{},new byte[]{}), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.complete(json.toString());
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                    JSONObject json = new JSONObject();
                    try {
                        json.put(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                        json.put(StringDecoder.decode(new byte[]{},new byte[]{}), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.complete(json.toString());
                }
            }
        });
    }

    @JavascriptInterface
    public void launchApp(JSONObject args, final CompletionHandler handler) {
        // Reply contains only a status: 0 for a null argument or an empty package name, otherwise
        // 1 or 0 depending on whether AppUtils2.launchApp reported success.
        JSONObject json = new JSONObject();
        if (args == null) {
            try {
                json.put(StringDecoder.decode(new byte[]{},new byte[]{}), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(json.toString());
            return;
        }
        String packageName = args.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        if (TextUtils.isEmpty(packageName)) {
            try {
                json.put(StringDecoder.decode(new byte[]{},new byte[]{}), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(json.toString());
        } else {
            boolean ok = AppUtils2.launchApp(mContext, packageName);
            try {
                json.put(StringDecoder.decode(new byte[]{},new byte[]{}), ok ? 1 : 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(json.toString());
        }
    }

    /**
     * Returns null once the container is gone. Callers such as loadAdSdk and showCoverPageLoading
     * use that as their early-return signal.
     */
    protected Activity getActivity() {
        WebContainer proxyContainer = getContainer();
        if (proxyContainer != null) {
            return proxyContainer.getActivity();
        }
        return null;
    } 

    /**
     * Returns null after destory, because destory replaces the reference itself with null.
     */
    protected DWebView getWebView() {
        return webViewReference != null ? webViewReference.get() : null;
    }

    @JavascriptInterface
    public void reload(JSONObject args) throws JSONException {
        // Uses the one-argument post overload, unlike the other container calls, which pass false.
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                WebContainer proxyContainer = getContainer();
                if (proxyContainer != null) {
                    proxyContainer.reload();
                }
            }
        });
    }

    @JavascriptInterface
    public void downloadFile(final String url, final String filename) {
        if (mContext == null) {
            return;
        }
        if (filename != null && !TextUtils.isEmpty(filename.trim())) {
            // The download is started before the notification and toast, so the user feedback
            // appears even if the download later fails.
            ApkDownloader.getInstance(mContext).startDownload(url, filename, null, false);
            AppUtils2.showNotification(R.mipmap.business_app_icon, mContext, url,
                    url + StringDecoder.decode(new byte[]{},new byte[]{}));
            // When called on the main looper the toast is shown directly. From any other thread it
            // is handed to BackgroundExecutor.post instead.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{},new byte[]{}),Toast.LENGTH_LONG).show();
            } else {
                BackgroundExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.makeText(mContext, StringDecoder.decode(new byte[]{},new byte[]{}),Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }

    @JavascriptInterface
    public void login(JSONObject params,final CompletionHandler handler) {
        // A null argument returns without completing the handler.
        if (params == null) {
            return;
        }
        // Only fetches the current user info. It does not open a login screen.
        ServiceRouter.getInstance().getAccountService().requestUserInfo(new UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo userInfo)
            {
                JSONObject json = new JSONObject();
                try {
                    // On success the reply holds the user's token plus status 1. On error only
                    // status 0 is sent.
                    json.put(StringDecoder.decode(new byte[]{},new byte[]{}), userInfo.token);
                    json.put(StringDecoder.decode(new byte[]{},new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(json.toString());
            }

            @Override
            public void onError(String message)
            {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(new byte[]{},new byte[]{}), 0);
                    handler.complete(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void getLastPageInfo(JSONObject params,final CompletionHandler handler) {
        // Reads the title and URL that LastPageRecorder last stored (destory records them when a
        // bridge is torn down), so a new page can see where the user came from.
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(new byte[]{},new byte[]{}), LastPageRecorder.getInstance().getLastPageTitle());
                    json.put(StringDecoder.decode(new byte[]{},new byte[]{}), LastPageRecorder.getInstance().getLastPageUrl());
                    WebContainer container = getContainer();
                    // The path id is added only when the container exists and the id is non-empty,
                    // so the field may be missing from the reply.
                    if (container != null && !TextUtils.isEmpty(container.getPathId())) {
                        json.put(StringDecoder.decode(new byte[]{},new byte[]{}), container.getPathId());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(json.toString());
            }
        } ,false);
    }

    @JavascriptInterface
    public void isNotificationEnabled(JSONObject params,final CompletionHandler handler) throws JSONException {
        // The reply is sent first as 1 or 0. A failure while building the analytics event
        // afterwards cannot change what the page receives.
        JSONObject json = new JSONObject();
        boolean enable = NotificationUtils.isNotificationsEnabled(mContext);
        json.put(StringDecoder.decode(new byte[]{},new byte[]{}), enable ? 1 : 0);
        handler.complete(json.toString());

        JSONObject map = new JSONObject();
        try {
            map.put(StringDecoder.decode(new byte[]{},new byte[]{}), enable);
            // The same state is tracked as a boolean property on a SensorsData event.
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{},new byte[]{}),map);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void openNotification(JSONObject params) throws JSONException {
        // Opens the system notification settings for this app through NotificationUtils. Nothing
        // is reported back.
        NotificationUtils.openNotificationSettings(mContext);
    }

    @JavascriptInterface
    public void savePicture(JSONObject object) throws JSONException {
        // The URL is read inside the runnable. Both an empty URL and a cleared context end the
        // call silently, with no reply.
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                String url = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
                if (mContext == null) {
                    return ;
                }

                if (!TextUtils.isEmpty(url)) {
                    // Glide loads the URL as a bitmap. The untyped SimpleTarget hands over an
                    // Object, which is cast back to Bitmap before saving.
                    Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            saveBitmap((Bitmap) resource,transition);
                        }

                        public void saveBitmap(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            // The source URL is passed so saveImageToGallery can pick the file
                            // format. The flag true asks FileUtils to add the image to the
                            // gallery.
                            saveImageToGallery(bitmap,url,true);
                        }
                    });
                }
            }
        } ,false);
    }

    @JavascriptInterface
    public void saveBase64Picture(JSONObject object, final CompletionHandler handler) throws JSONException {
        // Uses execute instead of post, unlike the other deferred calls.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String base64 = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
                if (mContext == null) {
                    return ;
                }

                JSONObject json = new JSONObject();

                // An empty Base64 string or a cleared context leaves the handler uncompleted.
                if (!TextUtils.isEmpty(base64)) {
                    try {
                        // Status 1 follows a save that returned without throwing. Any exception,
                        // including Base64 decoding errors, yields status 2.
                        byte[] decode = Base64.decode(base64,Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decode,0,decode.length);
                        // An empty URL is passed, and false is given as the gallery flag, unlike
                        // savePicture.
                        saveImageToGallery(bitmap,"",false);
                        json.put(StringDecoder.decode(new byte[]{},new byte[]{}), 1);
                        handler.complete(json.toString());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        try {
                            json.put(StringDecoder.decode(new byte[]{},new byte[]{}), 2);
                            handler.complete(json.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });
    }

    /**
     * The file name is the storage image directory plus the current time in milliseconds plus an
     * extension. For time 1234567890123 the base is imageDir/1234567890123 before the extension is
     * added.
     */
    private void saveImageToGallery(Bitmap bitmap, String url, boolean addGallery) {
        if (mContext == null) {
            return;
        }

        String time = System.currentTimeMillis()+ "";
        String fileName = StoragePaths.imageDir + File.separator + time ;
        // A URL ending in the decoded suffix is saved as PNG with its matching extension. Any
        // other URL is saved as JPEG.
        if (url.endsWith(StringDecoder.decode(new byte[]{},new byte[]{}))) {
            fileName += StringDecoder.decode(new byte[]{},new byte[]{});
            FileUtils.saveImageToGallery(mContext,bitmap,addGallery,fileName,time, Bitmap.CompressFormat.PNG);
        } else {
            fileName += StringDecoder.decode(new byte[]{},new byte[]{});
            FileUtils.saveImageToGallery(mContext,bitmap,addGallery,fileName,time, Bitmap.CompressFormat.JPEG);
        }
    }

    @JavascriptInterface
    public void launchMini(JSONObject object) throws JSONException {
        // Only a non-empty path is set on the request, so an empty one leaves path unset. The user
        // name falls back to AppConfig.userIdKey when its key is missing.
        String openUrl  = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        String userName = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AppConfig.userIdKey);
        // optInt gives 0 when the key is absent or not numeric.
        int mType = object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}));
        if (mType == 0) {
            mType = 0;
        }
        // A new IWXAPI is created for AppConfig.appId on each call and sends a WXLaunchMiniProgram
        // request. The result of sendReq is not reported to the page.
        IWXAPI mWxApi  = WXAPIFactory.createWXAPI(mContext,AppConfig.appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; 
        if (!TextUtils.isEmpty(openUrl)) {
            req.path = openUrl;
        }
        req.miniprogramType = mType;
        mWxApi.sendReq(req);
    }

    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject args) throws JSONException {
        // Same null guard and false default as the other enable flags. The flag is handed to the
        // container at run time.
        if (args == null) {
            return;
        }
        final boolean enable = args.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), false);
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                WebContainer proxyContainer = getContainer();
                if (proxyContainer != null) {
                    proxyContainer.enableUploadAdSdkStatistic(enable);
                }
            }
        } ,false);
    }

    @Override
    @JavascriptInterface
    public void loadAdSdk(JSONObject args, final CompletionHandler handler) {
        // Legacy mode, a missing activity and a null argument each return without calling the
        // handler, so the page gets no events at all.
        if (AppSettings.getInstance().isLegacyMode()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (args == null) {
            return;
        }

        BackgroundExecutor.post(() -> {

            // Created once and bound to the activity current at first load. Later loads reuse it.
            if (mVideoAdSupport == null) {
                mVideoAdSupport = new FeedAdManager(getActivity());
            }
            try {
                // The handler receives progress updates rather than a single completion. showAd
                // and load failure report decoded statuses, error and close pass the SDK's JSON
                // through, and clicks and reward verification are ignored.
                AdJsCallback callback = new AdJsCallback() {
                    @Override
                    public void showAd(AdWorker adWorker) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        reportToWebView(json, handler);
                    }

                    @Override
                    public void onAdError(String eventName, JSONObject json) {
                        reportToWebView(json, handler);
                    }

                    @Override
                    public void onAdClicked(String eventName) {

                    }

                    @Override
                    public void onAdClosed(String eventName, JSONObject json) {
                        reportToWebView(json, handler);
                    }

                    @Override
                    public void onRewardVerify(String eventName) {

                    }

                    @Override
                    public void onAdLoadFailed(String eventName) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        reportToWebView(json, handler);
                    }
                };

                // The worker is attached only after loadAd returns. An event fired during loadAd
                // itself finds no worker, so fillAdInfo adds nothing to that event.
                AdWorker worker = mVideoAdSupport.loadAd(args, callback);
                callback.setWorker(worker);
            } catch (Exception ex) {

            }
        });
    }

    @Override
    @JavascriptInterface
    public void loadAdView(JSONObject params) {
        // Returns early after teardown, while mAdLoading is set, in legacy mode, for null params,
        // or when there is no container or feed ad container view.
        if (isDestory) return;
        if (mAdLoading) return;
        if (AppSettings.getInstance().isLegacyMode()) {
            return;
        }
        if (params == null) {
            return;
        }
        WebContainer container = getContainer();
        if (container == null) {
            return;
        }

        FeedAdContainerView feedAdContainerView = container.getFeedAdContainer();
        if (feedAdContainerView == null) {
            return;
        }

        // The controller is created from the container view captured before posting, and the
        // activity is looked up at run time.
        BackgroundExecutor.post(()-> {
            if (mFeedAdDisplaySupport == null) {
                mFeedAdDisplaySupport = new FeedAdBannerController(feedAdContainerView, getActivity());
            }

            try {
                // Callbacks here only add ad details to the SDK's JSON in place. Nothing is sent
                // to the page from this path.
                AdJsCallback callback = new AdJsCallback() {
                    @Override
                    public void showAd(AdWorker adWorker) {
                    }

                    @Override
                    public void onAdError(String eventName, JSONObject json) {
                        fillAdInfo(json);
                    }

                    @Override
                    public void onAdClicked(String eventName) {

                    }

                    @Override
                    public void onAdClosed(String eventName, JSONObject json) {
                        fillAdInfo(json);
                    }

                    @Override
                    public void onRewardVerify(String eventName) {

                    }

                    @Override
                    public void onAdLoadFailed(String eventName) {

                    }
                };

                // As in loadAdSdk, the worker is attached after loadAd returns, so fillAdInfo has
                // no worker during that call.
                AdWorker worker = mFeedAdDisplaySupport.loadAd(params, callback);
                callback.setWorker(worker);
            } catch (Exception ex) {

            }
        });
    }

    @Override
    @JavascriptInterface
    public void showAd(JSONObject params) {
        // Requires an earlier loadAdSdk. Without a FeedAdManager, in legacy mode, or with null
        // params, it returns silently.
        if (AppSettings.getInstance().isLegacyMode()) {
            return;
        }
        if (mVideoAdSupport == null) {
            return;
        }
        if (params == null) {
            return;
        }

        BackgroundExecutor.post(()-> {
            try {
                // Any previous tip view is dismissed first, so at most one tip stays on screen.
                destoryAdTipView();
                String adTipText = params.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
                // A new tip view is shown only when this decoded field is non-empty. It gets the
                // tip text and two further decoded fields.
                if (!TextUtils.isEmpty(params.optString(StringDecoder.decode(new byte[]{},new byte[]{})))) {
                    mAdTipView = new AdTipView(getActivity());
                    mAdTipView.show(adTipText, params.optString(StringDecoder.decode(new byte[]{},new byte[]{})), params.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
                }
                // The manager's showAd runs after the tip is set up. The page then gets a message
                // with the tip text and the value -1.
                mVideoAdSupport.showAd(params);
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(new byte[]{},new byte[]{}), adTipText);
                    json.put(StringDecoder.decode(new byte[]{},new byte[]{}), -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                DWebView webView = getWebView();
                if (webView != null) {
                    // The JSON text is wrapped in a decoded prefix and suffix and loaded into the
                    // WebView. The same URL is also passed to SensorsDataAutoTrackHelper.loadUrl2.
                    String url = StringDecoder.decode(new byte[]{},new byte[]{}) + json.toString() +
                            StringDecoder.decode(new byte[]{},new byte[]{});
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView,url);
                }
            } catch (Exception ex) {

            }
        });
    }

    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject object) throws JSONException {
        // Passes the argument object's JSON text unchanged, together with the context.
        j.a(mContext,object.toString());
    }

    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject object) throws JSONException {
        // Passes only a single decoded field of the argument as a string.
        j.k(object.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
    }

    /**
     * 更新原生标题栏，并回传刘海高度与标题栏高度
     */
    @JavascriptInterface
    public void updateCoveredTitleBar(final JSONObject params, final CompletionHandler handler) throws JSONException {
        // A null argument returns without completing the handler.
        if (params == null) {
            return;
        }
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                // Checked at run time, since the bridge may be torn down after the call was
                // posted.
                if (isDestory) {
                    return;
                }

                WebContainer proxyContainer = getContainer();
                if (proxyContainer != null) {
                    proxyContainer.updateCoveredActionBar(params);
                }

                // Both heights are converted from pixels with ScreenUtils2.pxToDip before
                // replying. The notch value comes from SystemInfoUtils and the bar height from the
                // business action bar dimension resource.
                JSONObject mCallBackParams = new JSONObject();
                try {
                    int NotchHeight = SystemInfoUtils.getDimensionByIdentifier(mContext);
                    mCallBackParams.put(StringDecoder.decode(new byte[]{},new byte[]{}), ScreenUtils2.pxToDip(NotchHeight));
                    mCallBackParams.put(StringDecoder.decode(new byte[]{},new byte[]{}),
                            ScreenUtils2.pxToDip(mContext.getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height)));
                    handler.complete(mCallBackParams.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } ,false);
    }

    @Override
    @JavascriptInterface
    public void showAdView(JSONObject params) {
        // Needs an earlier loadAdView. Legacy mode, teardown, a missing controller, null params or
        // a missing container all return early.
        if (AppSettings.getInstance().isLegacyMode()) {
            return;
        }
        if (isDestory) {
            return;
        }
        if (mFeedAdDisplaySupport == null) {
            return;
        }
        if (params == null) {
            return;
        }

        if (getContainer() == null) {
            return;
        }


        BackgroundExecutor.post(()-> {
            try {
                // This call does not load or show a new ad. It passes params to updateLayout so
                // the banner controller can reposition the existing view.
                mFeedAdDisplaySupport.updateLayout(params) ;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    @Override
    @JavascriptInterface
    public void hideAdView(JSONObject params) {
        // Unlike showAdView, there is no isDestory or container check here.
        if (AppSettings.getInstance().isLegacyMode()) {
            return;
        }
        if (mFeedAdDisplaySupport == null) {
            return;
        }
        if (params == null) {
            return;
        }

        BackgroundExecutor.post(()-> {
            try {
                // Hands the params to the banner controller's showAd. What it does with them is
                // decided inside FeedAdBannerController.
                mFeedAdDisplaySupport.showAd(params);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    @JavascriptInterface
    public void preloadAdDialog(final JSONObject json) throws JSONException {
        // Legacy mode and null JSON return before posting.
        if (AppSettings.getInstance().isLegacyMode()) {
            return;
        }
        if (json == null) {
            return;
        }

        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (isDestory) return;
                String url = json.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
                // The dialog view is created once, reattached to the current activity on every
                // call, and given the banner URL ahead of showAdDialog.
                if (mAdDialogView == null) {
                    mAdDialogView = new AdDialogView(getActivity());
                }
                mAdDialogView.attachTo(getActivity());
                mAdDialogView.loadBanner(url);
            }
        } ,false);
    }

    @JavascriptInterface
    public void showAdDialog(final JSONObject args, final CompletionHandler handler) {
        // Unlike preloadAdDialog, legacy mode is not checked here. The argument is mapped onto
        // AdDialogBean with fastjson.
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (isDestory) return;
                try {
                    if (mAdDialogView == null) {
                        mAdDialogView = new AdDialogView(getActivity());
                    }
                    mAdDialogView.attachTo(getActivity());
                    AdDialogBean adDialogBean = JSON.parseObject(args.toString(), AdDialogBean.class);
                    // Every button click completes the handler with the clicked action. Any
                    // exception while parsing or binding is only logged, and the page gets no
                    // reply.
                    mAdDialogView.bindData(adDialogBean, new AdDialogView.OnDialogButtonClickListener() {
                        @Override
                        public void onButtonClick(String action) {
                            JSONObject json = new JSONObject();
                            try {
                                json.put(StringDecoder.decode(new byte[]{},new byte[]{}), action);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            handler.complete(json.toString());
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } ,false);
    }

    @JavascriptInterface
    public void closeAdDialog(JSONObject object) {
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                // Only hides the view. The instance is kept, so a later preload or show reuses it.
                if (mAdDialogView != null) {
                    mAdDialogView.hide();
                }
            }
        } ,false);
    }

    public void destory() {
        // The flag is set first so runnables already queued that check isDestory give up.
        isDestory = true;
        // Recorded before the WebView reference is cleared, because the URL is read through
        // getWebView. A later page reads this through getLastPageInfo.
        LastPageRecorder.getInstance().record(getContainer() != null ? getContainer().getWebviewTitle() : null, getWebView() != null ? getWebView().getUrl() : null);
        webViewReference = null;
        mContext = null;
        // Releases the shared ShareManager singleton, not just state of this bridge.
        ShareManager.getInstance().release();
        // Each non-null worker gets O() before the map is dropped. The mAdLoaded and
        // mAdWorkersForNative maps are handled the same way below.
        if (mAdWorkers != null) {
            for (AdWorker adWorker : mAdWorkers.values()) {
                if (adWorker != null) {
                    adWorker.O();
                }
            }
            mAdWorkers = null;
        }
        mAdLoaded = null;
        destoryAdTipView();


        if (mAdWorkersForNative != null) {
            for (AdWorker adWorker : mAdWorkersForNative.values()) {
                if (adWorker != null) {
                    adWorker.O();
                }
            }
            mAdWorkersForNative = null;
        }
    }

    /**
     * Safe to call repeatedly: with no tip view it does nothing, and after dismissal the field is
     * null.
     */
    final void destoryAdTipView() {
        if (mAdTipView != null){
            mAdTipView.dismiss();
            mAdTipView = null;
        }
    }

    @Override
    @JavascriptInterface
    public void getLaunchStatus(JSONObject args, final CompletionHandler handler) {
        // The handler is carried inside the event, so whichever EventBus subscriber handles
        // LaunchStatusEvent is the one that replies to the page.
        org.greenrobot.eventbus.EventBus.getDefault().post(new LaunchStatusEvent(handler));
    }

    @JavascriptInterface
    public void cocosMainPageReady(JSONObject args) {
        // Posted as a sticky event, so a subscriber that registers later still receives the latest
        // MainPageReadyEvent.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new MainPageReadyEvent());
    }

    @Override
    @JavascriptInterface
    public String getNetworkState(JSONObject params) {
        // Synchronous variant. The network state string is returned directly.
        return ICocosBridgeHandle.sGetNetworkState();
    }


    @Override
    @JavascriptInterface
    public void getNetworkStateCompletionHandler(JSONObject params, final CompletionHandler handler) {
        // Same state as getNetworkState, delivered through the handler for pages that expect a
        // callback.
        handler.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    /**
     * Only one listener is kept. Registering again first unregisters the previous one, so the page
     * never receives duplicate notifications.
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener;

    @JavascriptInterface
    public void registerNetworkStatusChangedListener(JSONObject params) {
        if (networkStatusChangedListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
        }
        // The same object is reused across events. A value written by one event stays in it for
        // later ones unless it is overwritten.
        JSONObject json = new JSONObject();
        networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                try {
                    json.put(StringDecoder.decode(new byte[]{},new byte[]{}), false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The status JSON is wrapped in decoded text and loaded into the WebView. Nothing
                // is sent once getWebView returns null.
                DWebView webView = getWebView();
                if (webView != null) {
                    String js = StringDecoder.decode(new byte[]{},new byte[]{}) + json.toString() + StringDecoder.decode(new byte[]{},new byte[]{});
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView,js);
                }
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                try {
                    json.put(StringDecoder.decode(new byte[]{},new byte[]{}), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (getWebView() != null) {
                    DWebView webView = getWebView();
                    // Same delivery as onDisconnected, but with the flag set to true. The network
                    // type is not included.
                    String js = StringDecoder.decode(new byte[]{},new byte[]{}) + json.toString() + StringDecoder.decode(new byte[]{},new byte[]{});
                    webView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(webView,js);
                }
            }
        };
        NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener);
    }

    @JavascriptInterface
    public void unregisterNetworkStatusChangedListener(JSONObject params) {
        // Unregisters the current listener but leaves the field set, so a later register call
        // unregisters it again before replacing it.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
    }

    @Override
    @JavascriptInterface
    public void openByBrowser(JSONObject params, final CompletionHandler handler) {
        // Delegates opening a URL from params and replying to sOpenByBrowser.
        ICocosBridgeHandle.sOpenByBrowser(mContext, params, handler);
    }

    @Override
    @JavascriptInterface
    public void showNoNetworkDialog(JSONObject params, final CompletionHandler handler) {
        // The params are ignored. Only the context and the handler are passed on.
        ICocosBridgeHandle.sShowNoNetworkDialog(mContext, handler);
    }


    @JavascriptInterface
    public void getStatusBarHeight(JSONObject args,final  CompletionHandler handler) {
        // Raw pixel value from BarUtils with no dip conversion, unlike notchHeight and
        // updateCoveredTitleBar.
        int height = BarUtils.getStatusBarHeight();
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{},new byte[]{}), height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(obj.toString());
    }

    @Override
    @JavascriptInterface
    public String getItem(JSONObject params) {
        // Delegated key-value read. The key layout inside params is defined by sGetItem.
        return ICocosBridgeHandle.sGetItem(params);
    }

    @Override
    @JavascriptInterface
    public boolean setItem(JSONObject params) {
        // Returns whatever sSetItem reports for the write.
        return ICocosBridgeHandle.sSetItem(params);
    }

    @Override
    @JavascriptInterface
    public void removeItem(JSONObject args) {
        // Delegated removal, with no result returned to the page.
        ICocosBridgeHandle.sRemoveItem(args);
    }

    @Override
    @JavascriptInterface
    public double notchHeight(JSONObject params) {
        // For package names starting with the decoded prefix, a notch height of 0 is replaced by
        // the status bar height in dip. Other packages get the helper's value as it is.
        double notchHeight = ICocosBridgeHandle.sNotchHeight(getActivity());
        if (AppConfig.packageName.startsWith(StringDecoder.decode(new byte[]{},new byte[]{}))){
            if (notchHeight == 0){
                return ScreenUtils2.pxToDip(BarUtils.getStatusBarHeight());
            }
        }
        return notchHeight;
    } 

    @Override
    @JavascriptInterface
    public String userInfo(JSONObject params) {
        // The params are ignored. The user info string comes from sUserInfo.
        return ICocosBridgeHandle.sUserInfo();
    }

    @Override
    @JavascriptInterface
    public boolean isCloseAd(JSONObject params) {
        // The params are ignored. The result is whatever AppSettings.consumeFirstFlag returns.
        return AppSettings.getInstance().consumeFirstFlag();
    }

    @Override
    @JavascriptInterface
    public void downloadApk(JSONObject params) {
        // Starts an APK download through sDownloadApk without reporting back.
        ICocosBridgeHandle.sDownloadApk(params);
    }

    @Override
    @JavascriptInterface
    public void downloadApkByProgressRate(JSONObject params, final CompletionHandler handler) {
        // The handler is given to the helper, which decides how progress is reported.
        ICocosBridgeHandle.sDownloadApkByProgressRate(params, handler);
    }

    @Override
    @JavascriptInterface
    public void downloadedApkFileList(JSONObject params, final CompletionHandler handler) {
        // Lists downloaded APK files through the helper, which completes the handler.
        ICocosBridgeHandle.sDownloadApkFile(params, handler);
    }

    @Override
    @JavascriptInterface
    public String saveDateForCompress(JSONObject params) {
        // Returns the helper's string result for the compressed save.
        return ICocosBridgeHandle.sSaveDateForCompress(params);
    }

    @Override
    @JavascriptInterface
    public void vibrate(JSONObject params) {
        // Vibration parameters are read by sVibrate.
        ICocosBridgeHandle.sVibrate(params);
    }

    @JavascriptInterface
    public String value(final JSONObject params) {
        // The input is lowercased and placed between two decoded strings before hashing. The hex
        // digest is lowercased too, so "AbC" and "abc" give the same result.
        String str = params.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        String md5Value = Md5Util.getStringMd5(StringDecoder.decode(new byte[]{},new byte[]{}) + str.toLowerCase() +
                StringDecoder.decode(new byte[]{},new byte[]{}));
        return md5Value.toLowerCase();
    }

    @JavascriptInterface
    public void startPermissionRequest(JSONObject params) {
        // new Handler() binds to the calling thread's Looper, so checkPermission runs later on
        // that thread rather than inside this call.
        Handler handler = new Handler();
        handler.post(MustCheckPermissionActivity::checkPermission);
    }

    @JavascriptInterface
    public long getAppUserTime(JSONObject params) {
        // The params are ignored. The value is UsageTimer's total in milliseconds.
        return UsageTimer.getInstance().getTotalMillis();
    }

    @JavascriptInterface
    public boolean isSkipAd(JSONObject params){
        // Java evaluates && before ||, so this is true for the channel matching AppConfig.pushKey,
        // or in test mode when the stored property parses as true.
        boolean isOldChannel = TextUtils.equals(ChannelHelper.getChannel(AppHelper.getApplication()),  AppConfig.pushKey);
        return isOldChannel || AppContextProvider.isTestMode()
                && Boolean.parseBoolean(PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{})));
    }

    /**
     * Holds only the most recent cover-page dialog. Older ones are dismissed before a new one is
     * shown.
     */
    private CoverPageLoadingDialog coverPageLoadingDialog;
    @JavascriptInterface
    public void showCoverPageLoading(JSONObject params) {
        if (getActivity() == null) {
            return;
        }
        // Defaults when keys are absent: a decoded message, cancellable true, and
        // cancel-on-outside-touch false.
        String msg = params.optString(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        boolean canCancel = params.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), true);
        boolean canCancelOnOutSize = params.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), false);

        // The old dialog's dismissal is posted ahead of creating the new one. Both runnables read
        // the field when they run, not when they are posted.
        if (coverPageLoadingDialog != null) {
            BackgroundExecutor.post(()-> {
                coverPageLoadingDialog.dismiss();
            });
        }

        BackgroundExecutor.post(()-> {
            coverPageLoadingDialog = new CoverPageLoadingDialog(getActivity(), msg, canCancel, canCancelOnOutSize);
            coverPageLoadingDialog.show();
        });
    }

    @JavascriptInterface
    public void hideCoverPageLoading(JSONObject params) {
        // The field is not cleared after dismissal, so repeated hides dismiss the same dialog
        // again.
        if (coverPageLoadingDialog != null) {
            BackgroundExecutor.post(()-> {
                coverPageLoadingDialog.dismiss();
            });
        }
    }

    @JavascriptInterface
    public boolean isNaturalChannel(JSONObject params) {
        // The params are ignored. The result comes from AppSettings.isFlagSix.
        return AppSettings.getInstance().isFlagSix();
    }

    @JavascriptInterface
    public void logout(JSONObject params) {
        // Passes the container's activity to j.g.
        j.g(getContainer().getActivity());
    }

    /**
     * Only the handler from the latest onInputHeight call is kept. offInputHeight completes it and
     * clears it.
     */
    private CompletionHandler inputHeightHandler;

    @JavascriptInterface
    public void onInputHeight(JSONObject params, CompletionHandler handler) {
        inputHeightHandler = handler;

        // Every keyboard height change is pushed as progress data, converted to dip and wrapped in
        // decoded text. A height of 0 also hides the navigation bar.
        SoftInputUtils.setSoftInputListener(getActivity(), (int height) -> {
            if (inputHeightHandler != null) {
                inputHeightHandler.setProgressData( StringDecoder.decode(new byte[]{},new byte[]{}) + ScreenUtils2.pxToDip(height) + StringDecoder.decode(new byte[]{},new byte[]{}));
                //键盘收起时隐藏底部导航栏
                if (height == 0) {
                    BarUtils.setNavBarVisibility(getActivity(),false);
                }
            }
        });
    }

    @JavascriptInterface
    public void offInputHeight(JSONObject params) {
        // Removes the keyboard listener, then finishes the stored handler with the current
        // keyboard height wrapped the same way, and clears it.
        SoftInputUtils.removeSoftInputListener(getActivity().getWindow());
        if (inputHeightHandler != null) {
            inputHeightHandler.complete(StringDecoder.decode(new byte[]{},new byte[]{}) + SoftInputUtils.getKeyboardHeight(getActivity().getWindow()) + StringDecoder.decode(new byte[]{},new byte[]{}));
            inputHeightHandler = null;
        }

    }

    @JavascriptInterface
    public String getPushInfo(JSONObject args) {
        // The token is parsed as JSON and serialized again, so only text that parses as a JSON
        // object is returned. Null or unparsable tokens fall back to a decoded default.
        String string = ServiceRouter.getInstance().getPushService().getToken();
        if (string != null) {
            try {
                JSONObject json = new JSONObject(string);
                return json.toString();
            } catch (Exception ex) {

            }
        }
        return StringDecoder.decode(new byte[]{},new byte[]{});
    }

    @JavascriptInterface
    public void showOpenOrInstallAppDialog(JSONObject params) {
        // The params are ignored. Both callbacks only log a decoded message chosen by the type,
        // and any other type logs nothing.
        com.polestar.core.gdtcore.apk.b.a(new com.polestar.core.gdtcore.apk.a() {
            @Override
            public void a(GdtApkType.Type type) {
                switch (type) {
                    case INSTALL:
                        LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}));
                        break;
                    case OPEN:
                        LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}));
                        break;
                    case NO_APP:
                        LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}));
                        break;
                }
            }

            @Override
            public void b(GdtApkType.Type type) {
                switch (type) {
                    case INSTALL:
                        LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}));
                        break;
                    case OPEN:
                        LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}));
                        break;
                    case NO_APP:
                        LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}));
                        break;
                }
            }
        });
    }

    @JavascriptInterface
    public String et(JSONObject params) {
        // Both the value and the algorithm name come from the page. Missing either one returns an
        // empty string.
        String value = params.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        String algorithm = params.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(algorithm)) {
            return "";
        }

        // The key is the logged-in user's encryptKey. Without a user or key, and on any exception
        // from AesCrypto, the result is an empty string, so the page cannot tell these cases
        // apart.
        UserInfo userInfo = ServiceRouter.getInstance().getAccountService().getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.encryptKey)) {
            return "";
        }
        try {
            return AesCrypto.encrypt(value, userInfo.encryptKey, algorithm);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    @JavascriptInterface
    public String dt(JSONObject params) {
        // Decrypting mirror of et, with the same inputs, key source and empty-string results on
        // every failure.
        String value = params.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        String algorithm = params.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(algorithm)) {
            return "";
        }

        UserInfo userInfo = ServiceRouter.getInstance().getAccountService().getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.encryptKey)) {
            return "";
        }
        
        try {
            return AesCrypto.decrypt(value, userInfo.encryptKey, algorithm);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }        
    }

    @JavascriptInterface
    public void showPackageInfo(JSONObject params) {
        // Resolves the activity from the stored context with ActivityUtils and asks the main
        // service for its password dialog.
        ServiceRouter.getInstance().getMainService().requestPasswordDialog(ActivityUtils.getActivityByContext(mContext));
    }

   

    @JavascriptInterface
    public void trackMGet(JSONObject params) {
        // A null argument returns. Otherwise the params are logged with a decoded tag and prefix.
        if (params == null) {
            return;
        }
         LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + params.toString());
        boolean result = false;
        // The banner controller is tried first. The video ad manager is asked only when the
        // controller is absent or its trackGet returned false.
        if (mFeedAdDisplaySupport != null) {
            result = mFeedAdDisplaySupport.trackGet(params);
        }

        if (!result && mVideoAdSupport != null) {
            result = mVideoAdSupport.trackGetEvent(params);
        }
    }

    @JavascriptInterface
    public void trackMPrepare(JSONObject params) {
        // Same order as trackMGet: banner controller first, then the video manager if the
        // controller did not handle the event.
        if (params == null) {
            return;
        }
         LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + params.toString());
        boolean result = false;
        if (mFeedAdDisplaySupport != null) {
            result = mFeedAdDisplaySupport.trackPrepare(params);
        }

        if (!result && mVideoAdSupport != null) {
            result = mVideoAdSupport.trackPrepareEvent(params);
        }
    }

    @JavascriptInterface
    public void enterMainPage(JSONObject params) {
        // Reports the stage and calls syncVersion with -2. Both run synchronously on the calling
        // thread.
        StatisticsReporter2.reportStage6();
        VersionSyncManager.INSTANCE.syncVersion(-2);
    }

    @JavascriptInterface
    public void enableLightStatusBar(JSONObject params) {
        // The activity is checked before posting and looked up again inside the runnable.
        if (getActivity() == null) {
            return;
        }
        BackgroundExecutor.post(()-> {
            // Passes true to setStatusBarDark for the current activity.
            StatusBarHelper.setStatusBarDark(getActivity(), true);

        });
    }
    @JavascriptInterface
    public void disableLightStatusBar(JSONObject params) {
        // Same pattern as enableLightStatusBar, but passes false.
        if (getActivity() == null) {
            return;
        }
        BackgroundExecutor.post(()-> {
            StatusBarHelper.setStatusBarDark(getActivity(), false);

        });
    }

    @JavascriptInterface
    public boolean isLightStatusBar(JSONObject params) {
        // Read synchronously. The activity passed may be null if the container is gone.
        return StatusBarHelper.isLightStatusBar(getActivity());
    }

    @JavascriptInterface
    public void zxggzt(JSONObject params, final CompletionHandler handler) {
        // Runs on CachedExecutor and replies with the value MmkvStore.loadValue returns, under a
        // decoded key. JSONObject.put removes the key when that value is null.
        CachedExecutor.getInstance().execute(()-> {
            String packageName = MmkvStore.loadValue();
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(new byte[]{},new byte[]{}), packageName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(json.toString());
        });
    }

    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject params) throws JSONException {
        // The params are ignored and the result is always the empty string.
        return "";
    }


    /**
     * loadAdView returns early while this flag is true.
     */
    private boolean mAdLoading;
    /**
     * Worker map released in destory the same way as mAdWorkers.
     */
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();

    /**
     * Base for the ad callbacks in loadAdSdk and loadAdView. It holds the worker of the ad it
     * reports on, so fillAdInfo can attach source and position details.
     */
    abstract class AdJsCallback implements AdSupportCallback {
        protected AdWorker worker;
        public void setWorker(AdWorker worker) {
            this.worker = worker;
        } 

        /**
         * Adds ad details to the JSON, then sends it both as dsbridge progress data, which can be
         * sent many times without ending the call, and as a URL loaded into the WebView.
         */
        public void reportToWebView(JSONObject json, CompletionHandler handler) {
            fillAdInfo(json);
            handler.setProgressData(json.toString());
            DWebView webView = getWebView();
            if (webView != null) {
                String url = StringDecoder.decode(new byte[]{},new byte[]{}) + json.toString() +
                        StringDecoder.decode(new byte[]{},new byte[]{});
                webView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(webView,url);
            }
        }

        public void fillAdInfo(JSONObject json) {
            // Adds nothing when no worker or loader is available, so early events carry only the
            // SDK's own fields.
            if (worker != null) {
                AdLoader loader = worker.L();
                if (loader != null) {
                    AdSource pathId = loader.getSource();
                    String adSourceType = null;
                    if (pathId != null) {
                        adSourceType = pathId.getSourceType();
                    }
                    String posId = loader.getPositionId();
                    try {
                        json.put(StringDecoder.decode(new byte[]{},new byte[]{}), adSourceType);
                        json.put(StringDecoder.decode(new byte[]{},new byte[]{}), posId);
                        // In test mode, a channel config that is non-empty and not the decoded
                        // sentinel replaces the value from the ad info. Otherwise the ad info
                        // value is used.
                        if (AppContextProvider.isTestMode()) {
                            String config = getChannelConfig();
                            if (!TextUtils.isEmpty(config) && !config.equals(StringDecoder.decode(new byte[]{},new byte[]{})) ) {
                                json.put(StringDecoder.decode(new byte[]{},new byte[]{}), config);
                            } else {
                                json.put(StringDecoder.decode(new byte[]{},new byte[]{}), loader.getAdInfo().d());
                            }
                        } else {
                            json.put(StringDecoder.decode(new byte[]{},new byte[]{}), loader.getAdInfo().d());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        private String getChannelConfig() {
            String packageName = StringDecoder.decode(new byte[]{},new byte[]{});
            try {
                // Reads a stored property with the default "0". If the read throws, the decoded
                // initial value is returned instead.
                packageName = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{},new byte[]{}),String.valueOf(0));
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            return packageName;
        }
    } 
}
