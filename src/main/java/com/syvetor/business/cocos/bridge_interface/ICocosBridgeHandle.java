/*
 * Static helpers here carry out requests from a Cocos game page over a dsbridge JavaScript bridge,
 * and the abstract methods list the bridge calls an implementation must handle. Each helper reads
 * its arguments from the call's JSONObject under keys produced by StringDecoder. It answers either
 * by returning a JSON string or value, or through a CompletionHandler: complete gives the final
 * reply and setProgressData sends intermediate updates. Storage helpers share one prefixed
 * preference namespace. Download helpers build a DownloadRequest and a DownloadHandlerChain and
 * hand both to the DownloadDispatcher singleton.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.IntentUtils2;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.base.utils.NotchUtils;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.download.update.DownloadCallbackHandler;
import com.syvetor.business.download.update.FileCheckHandler;
import com.syvetor.business.download.update.NotificationInstallCreator;
import com.syvetor.business.download.update.PluginCacheStorage;
import com.syvetor.business.download.update.SubdirCacheStorage;
import com.syvetor.business.download.update.UpdateNotificationFactory;
import com.syvetor.business.utils.ActivityStack;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PreferenceHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackgroundExecutor;
import unnamed.DownloadDispatcher;
import unnamed.DownloadHandlerChain;
import unnamed.DownloadListener;
import unnamed.DownloadRequest;
import unnamed.CachedExecutor;
import unnamed.ServiceRouter;

import wendu.dsbridge.CompletionHandler;

/**
 * Every abstract method takes the parsed JSON argument of one bridge call; the static helpers hold
 * logic an implementation can delegate to.
 */
public interface ICocosBridgeHandle {

    /**
     * The reply is an empty JSON object, sent only when the main service runs the dialog's
     * callback, so the page learns that the dialog has finished.
     */
    static void sShowNoNetworkDialog(Context context,CompletionHandler completionHandler ) {

        ServiceRouter.getInstance().getMainService().showNoNetworkDialog(context,()->{
            JSONObject object = new JSONObject();
            completionHandler.complete(object.toString());
        });

    }
    /**
     * The reply holds one boolean saying whether IntentUtils2.viewUri reported that the URL could
     * be opened.
     */
    static void sOpenByBrowser(Context context, JSONObject jsonObject, CompletionHandler handler) {
        String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject object = new JSONObject();
        try {
            boolean b = IntentUtils2.viewUri(context, url);
            if(b) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),true);
            } else {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(object.toString());
    }

    /**
     * Returns JSON with a single description field; it stays an empty string when there is no
     * connection or when the network type has no case below.
     */
    static String sGetNetworkState() {
        String desc = "";
        NetworkUtils.NetworkType networkType;
        boolean networkConnected = NetworkUtils.isConnected();
        if (networkConnected) {
            networkType = NetworkUtils.getNetworkType();
            switch (networkType) {

                case NETWORK_ETHERNET:
                    desc = StringDecoder.decode(new byte[]{},new byte[]{});
                    break;
                case NETWORK_WIFI:
                    desc = StringDecoder.decode(new byte[]{},new byte[]{});
                    break;
                case NETWORK_4G:
                    desc = StringDecoder.decode(new byte[]{},new byte[]{});
                    break;
                case NETWORK_3G:
                    desc = StringDecoder.decode(new byte[]{},new byte[]{});
                    break;
                case NETWORK_2G:
                    desc = StringDecoder.decode(new byte[]{},new byte[]{});
                    break;
                case NETWORK_UNKNOWN:
                    desc = StringDecoder.decode(new byte[]{},new byte[]{});
                    break;
            }
        }
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{},new byte[]{}),desc);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    /**
     * Does nothing on a null object or empty text; the toast itself is posted through
     * BackgroundExecutor.run.
     */
    static void sTosat(JSONObject object) {
        if (object == null) return;
        String text = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        if (TextUtils.isEmpty(text)) return;
        BackgroundExecutor.run(() -> {
            ToastUtils.makeText(AppHelper.getApplication(), text,
                    0)
                    .show();
        });
    }

    /**
     * The route string is parsed as a Uri and resolved by ARouter.
     */
    static void sLaunch(JSONObject object, NavCallback callback) {
        if (object == null) return;
        String route = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        boolean intercept = object.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}));
        if (TextUtils.isEmpty(route)) return;
        try {
            Postcard postcard = ARouter.getInstance()
                    .build(Uri.parse(route));
            // Only when the intercept flag is true is the NavCallback passed, so the caller hears
            // how navigation ended; otherwise navigation is fire-and-forget.
            if (intercept) {
                postcard.navigation(null, callback);
            } else {
                postcard.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keys are stored under a fixed decoded prefix, shared with sSetItem and sRemoveItem; e.g. key
     * "score" is read from prefix+"score". A missing default gives "". There is no null check, so
     * object must be non-null.
     */
    static String sGetItem(JSONObject object) {
        String key = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        String def = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}),"");
        return PreferenceHelper.openPrefs(AppHelper.getApplication())
                .getString(StringDecoder.decode(new byte[]{},new byte[]{})+key, def);
    }


    /**
     * A missing value is stored as "", because optString returns that. The result is whatever
     * commit2 reports.
     */
    static boolean sSetItem(JSONObject object) {
        String key = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        String value = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        PreferenceHelper helper = PreferenceHelper.openPrefs(AppHelper.getApplication());
        helper.putString(StringDecoder.decode(new byte[]{},new byte[]{})+key, value);
        return helper.commit2();
    }


    /**
     * Uses the same prefix as sGetItem and sSetItem so that it deletes the entry they wrote.
     */
    static void sRemoveItem(JSONObject object) {
        PreferenceHelper helper = PreferenceHelper.openPrefs(AppHelper.getApplication());
        String key = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        helper.remove2(StringDecoder.decode(new byte[]{},new byte[]{})+key);
    }


    /**
     * Reuses the given dialog when non-null; otherwise it tries the context's activity, then the
     * current activity on ActivityStack. It returns the dialog so the caller can keep it for later
     * calls and for sHideLoading. It returns null when no activity is found.
     */
    static LoadingV2Dialog sShowLoading(Context context, LoadingV2Dialog dialog, JSONObject object) {
        if (dialog == null) {
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity == null) {
                activity = ActivityStack.getInstance().getCurrentActivity();
            }
            if (activity != null) {
                dialog = new LoadingV2Dialog(activity);
            }
        }
        if (dialog != null) {
            // Options are applied only when object is non-null: imageUrl defaults to "" and
            // cancelable to false.
            if (object != null) {
                String imageUrl = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}),"");
                boolean cancelable = object.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),false);
                dialog.setImageUrl(imageUrl);
                dialog.setCancelable(cancelable);
            }
            dialog.show();
        }
        return dialog;
    }


    /**
     * Tolerates null, e.g. when sShowLoading found no activity.
     */
    static void sHideLoading(LoadingV2Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Converts the notch height from pixels to dip with ScreenUtils2.pxToDip.
     */
    static double sNotchHeight(Activity activity) {
        return ScreenUtils2.pxToDip(NotchUtils.getNotchHeight(activity));
    }


    /**
     * Serializes the account service's user info with fastjson.
     */
    static String sUserInfo() {
        return JSON.toJSONString(ServiceRouter.getInstance()
                .getAccountService()
                .getUserInfo());
    }


    /**
     * Without a version entry the file key defaults to the current time in milliseconds, so each
     * such call gets a distinct key.
     */
    static void sDownloadApk(JSONObject object) {
        boolean quiet = object.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),
                false);
        String url = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}),"");
        String versionCode = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}),
                String.valueOf(System.currentTimeMillis()));
        DownloadRequest request = new DownloadRequest();
        request.setQuiet(quiet);
        request.setUrl(url);
        request.setFileKey(versionCode);
        DownloadHandlerChain handlerChain = DownloadHandlerChain.create();
        handlerChain.add(new PluginCacheStorage());
        // Handlers are added in this order: cache storage, then the update notification (added
        // only when quiet is false), then install creation, then file check.
        if (!quiet) {
            handlerChain.add(new UpdateNotificationFactory());
        }
        handlerChain.add(new NotificationInstallCreator());
        handlerChain.add(new FileCheckHandler());
        DownloadDispatcher.getInstance().enqueue(request, handlerChain);
    }


    /**
     * Returns false on a null object or empty package name; otherwise returns
     * AppHelper.checkPermissionGranted for that name.
     */
    static boolean sIsAppinstall(JSONObject object) {
        if (object == null) return false;
        String packageName = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        if (TextUtils.isEmpty(packageName)) return false;
        return AppHelper.checkPermissionGranted(AppHelper.getApplication(),packageName);
    }


    static void sDownloadApkByProgressRate(JSONObject object, CompletionHandler handler) {
        String url = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}),"");
        // The file key defaults to the URL, and the path has a decoded default subdirectory.
        String fileUrl = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), url);
        String path = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        // With no URL the method returns without calling the handler, so the page gets no reply.
        if (TextUtils.isEmpty(url)) return;
        DownloadRequest request = new DownloadRequest();
        request.setQuiet(false);
        request.setUrl(url);
        request.setFileKey(fileUrl);
        DownloadHandlerChain handlerChain = DownloadHandlerChain.create();
        handlerChain.add(new SubdirCacheStorage(path));
        handlerChain.add(new FileCheckHandler());
        // The status field is 0 on start, 1 on progress, 2 on success and -1 on error. Start and
        // progress use setProgressData and keep the call open; success and error use complete,
        // which ends it.
        handlerChain.add(new DownloadCallbackHandler(new DownloadListener() {
            @Override
            public void onStart() {
                JSONObject object = new JSONObject();
                try {
                    object.put(StringDecoder.decode(new byte[]{},new byte[]{}),0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.setProgressData(object.toString());
            }
            @Override
            public void onSuccess(File file) {
                JSONObject object = new JSONObject();
                try {
                    object.put(StringDecoder.decode(new byte[]{},new byte[]{}),2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(object.toString());

            }
            @Override
            public void onError(Throwable throwable) {
                JSONObject object = new JSONObject();
                try {
                    object.put(StringDecoder.decode(new byte[]{},new byte[]{}),-1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(object.toString());
            }
            @Override
            public void onProgress(long size, long suffix) {
                JSONObject object = new JSONObject();
                // The ratio is downloaded bytes over total; e.g. 512 of 1024 gives 0.5, and 50.0
                // is formatted with a decoded pattern plus a decoded suffix. A ratio above 1 is
                // replaced by a fixed decoded string.
                double ratio = (double)size / suffix;
                String progress;
                if(ratio > 1) {
                    progress = StringDecoder.decode(new byte[]{},new byte[]{});
                } else {
                    progress = String.format(StringDecoder.decode(new byte[]{},new byte[]{}), ratio * 100) + StringDecoder.decode(new byte[]{},new byte[]{});
                }

                try {
                    object.put(StringDecoder.decode(new byte[]{},new byte[]{}), size);
                    object.put(StringDecoder.decode(new byte[]{},new byte[]{}), suffix);
                    object.put(StringDecoder.decode(new byte[]{},new byte[]{}), progress);
                    object.put(StringDecoder.decode(new byte[]{},new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.setProgressData(object.toString());
            }
        }));

        DownloadDispatcher.getInstance().enqueue(request, handlerChain);
    }


    /**
     * Replies with the subset of requested items whose cached archive exists and passes
     * AppUtils2.isArchiveValid. It returns with no reply when the array is missing.
     */
    static void sDownloadApkFile(JSONObject object, CompletionHandler handler) {
        JSONArray data = object.optJSONArray(StringDecoder.decode(new byte[]{},new byte[]{}));
        if (data == null) return;
        final int length = data.length();
        // The scan runs on CachedExecutor so file listing and archive checks stay off the calling
        // thread. An exception aborts the whole scan, and then no reply is sent.
        CachedExecutor.getInstance().execute(() -> {
            try {
                JSONArray datas = new JSONArray();
                for (int i = 0; i < length; i++) {
                    JSONObject itemObj = data.getJSONObject(i);
                    String url = itemObj.optString(StringDecoder.decode(new byte[]{},new byte[]{}), "");
                    String fileUrl = itemObj.optString(StringDecoder.decode(new byte[]{},new byte[]{}), url);
                    String path = itemObj.optString(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                    File parent = SubdirCacheStorage.getCacheFile(path);
                    // listFiles gives null when the subdirectory is absent or not a directory;
                    // that item is then skipped.
                    File[] files = parent.listFiles();
                    if (files == null) continue;
                    for (File file : files) {
                        String tempName = SubdirCacheStorage.tempFileName(fileUrl);
                        if (file.getName()
                                .equals(tempName)) {
                            // A directory with the matching name is passed over and the search
                            // goes on. After the first regular file matches, the loop breaks, so
                            // each item is added at most once.
                            if (file.isDirectory()) continue;
                            boolean valid = AppUtils2.isArchiveValid(AppHelper.getApplication(),
                                    file.getAbsolutePath());
                            if (valid) {
                                datas.put(itemObj);
                            }
                            break;
                        }
                    }
                }
                JSONObject result = new JSONObject();
                result.put(StringDecoder.decode(new byte[]{},new byte[]{}),datas);
                handler.complete(result.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Adds a timestamp to the caller's object itself, then compresses its JSON text with LzCodec
     * at level argument 3. The result is Base64-encoded with NO_WRAP so it stays one line.
     */
    static String sSaveDateForCompress(JSONObject object) {
        try {
            object.put(StringDecoder.decode(new byte[]{},new byte[]{}),System.currentTimeMillis());
            byte[] bytes = LzCodec.compress(object.toString()
                    .getBytes(), 3);
            // getBytes here uses the platform default charset, while the Base64 text is decoded as
            // UTF-8.
            return new String(Base64.encode(bytes, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If compression or encoding fails, the plain JSON is returned instead; it includes the
        // timestamp when put succeeded.
        return object.toString();
    }


    static void sVibrate(JSONObject object) {
        // Duration defaults to 500 milliseconds, and vibration happens only on devices that report
        // a vibrator.
        int duration = object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}),500);
        Vibrator vibrator = ContextCompat.getSystemService(AppHelper.getApplication(), Vibrator.class);
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(duration);
        }
    }

    /**
     * Methods taking a CompletionHandler<String> answer asynchronously through it; those with a
     * return type answer the call directly.
     */
    void loadAdSdk(JSONObject object, CompletionHandler<String> handler);

    void showAdView(JSONObject object);

    void hideAdView(JSONObject object);

    void vibrate(JSONObject object);

    String saveDateForCompress(JSONObject object);

    /**
     * Has the same argument shape as sDownloadApkFile: a JSON array of url, file key and path
     * items.
     */
    void downloadedApkFileList(JSONObject object, CompletionHandler<String> handler);

    /**
     * Has the same arguments and replies as sDownloadApkByProgressRate.
     */
    void downloadApkByProgressRate(JSONObject object, CompletionHandler<String> handler);

    boolean isAppInstall(JSONObject object);

    void downloadApk(JSONObject object);

    String userInfo(JSONObject object);

    double notchHeight(JSONObject object);

    void hideLoading(JSONObject object);

    void showLoading(JSONObject object);

    void removeItem(JSONObject object);

    boolean setItem(JSONObject object);

    String getItem(JSONObject object);

    void launch(JSONObject object);

    void toast(JSONObject object);

    void openByBrowser(JSONObject jsonObject, CompletionHandler<String> handler);

    /**
     * Returns the network state directly, while getNetworkStateCompletionHandler declares the same
     * query answered through a handler.
     */
    String getNetworkState(JSONObject Obj);

    void getNetworkStateCompletionHandler(JSONObject object, CompletionHandler<String> handler);

    void getLaunchStatus(JSONObject object, CompletionHandler<String> handler);

    void enableOnResumeOnPause(JSONObject object);

    void enableOnBackpressed(JSONObject object);

    void close(JSONObject object);

    String getPheadString(JSONObject object);

    void showAd(JSONObject object);

    boolean isCloseAd(JSONObject object);

    void loadAdView(JSONObject object);

    void showNoNetworkDialog(JSONObject object, CompletionHandler<String> handler);

}
