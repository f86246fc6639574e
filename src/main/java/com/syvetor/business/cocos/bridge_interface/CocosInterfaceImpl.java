/*
 * Implements the methods the game page's script can call on the native side. Each takes JSON
 * arguments and does one of three things: delegates to static helpers on ICocosBridgeHandle, posts
 * an event, or drives one of two ad helpers. The ad helpers are created lazily inside
 * BackgroundExecutor tasks and kept in fields. The banner controller is created by loadAdView and
 * used by showAdView and hideAdView, and the ad manager is created by loadAdSdk and used by
 * showAd. Ad load callbacks wrap the returned data between two fixed strings and run it as script
 * on the page's GL thread. destroy releases whichever helpers exist.
 */
package com.syvetor.business.cocos.bridge_interface;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.syvetor.business.cocos.feed_display_support.FeedAdBannerController;
import com.syvetor.business.cocos.feed_display_support.FeedAdManager;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextProvider;
import unnamed.BackgroundExecutor;
import unnamed.CocosPageContext;
import unnamed.LaunchStatusEvent;
import unnamed.ServiceRouter;

import wendu.dsbridge.CompletionHandler;

public class CocosInterfaceImpl extends BaseCocosBridge implements ICocosBridgeHandle {


    private LoadingV2Dialog loadingV2Dialog;

    private final ICocosService cocosService;
    private FeedAdBannerController mFeedAdDisplaySupport;
    private FeedAdManager mVideoAdSupport;

    public CocosInterfaceImpl(CocosPageContext gamePage) {
        super(gamePage);
        this.cocosService = ServiceRouter.getInstance().getCocosService();
    }

    /*获取头信息*/
    @Override
    public String getPheadString(JSONObject args) {
        // Builds the request parameters from the application with the flag true and returns their
        // string form; args is not read.
        return RequestParamBuilder.buildParams(AppHelper.getApplication(), true).toString();
    }

    public String getHost(JSONObject args) {
        return RequestParamBuilder.getFixedValue(AppContextProvider.getContext());
    }


    @Override
    public void loadAdView(JSONObject arg) {
        // Returns without scheduling anything when the argument or the page is missing.
        if (arg == null || mGamePage == null) {
            return;
        }

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Created on first use inside the task and reused after that, so showAdView and
                // hideAdView do nothing until one loadAdView task has run.
                if (mFeedAdDisplaySupport == null) {
                    mFeedAdDisplaySupport = new FeedAdBannerController(mGamePage.getContainerView(), getActivity());
                }
                try {
                    mFeedAdDisplaySupport.loadAd(arg, new ICallback<String>() {
                        @Override
                        public void onCallBack(String data) {
                            if (mGamePage != null) {
                                // The callback data is placed between two fixed strings and run as
                                // script on the page's GL thread; this is skipped once mGamePage
                                // is null.
                                mGamePage.runOnGlThread(() -> cocosService.runScript(StringDecoder.decode(new byte[]{}, new byte[]{}) + data + StringDecoder.decode(new byte[]{}, new byte[]{})));
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void showAdView(JSONObject arg) {
        // Does nothing unless a controller already exists; the layout update runs in an executor
        // task.
        if (mFeedAdDisplaySupport != null && arg != null) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    mFeedAdDisplaySupport.updateLayout(arg);
                }
            });

        }

    }

    @Override
    public void hideAdView(JSONObject arg) {
        if (mFeedAdDisplaySupport != null && arg != null) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Forwards arg to the banner controller's showAd, and logs any exception
                        // from it.
                        mFeedAdDisplaySupport.showAd(arg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    @Override
    public void loadAdSdk(JSONObject arg, final CompletionHandler<String> handler) {
        // Results do not go to handler; they reach the script through runScript in the load
        // callback below.
        if (getActivity() == null || arg == null) {
            return;
        }

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (mVideoAdSupport == null) {
                    // Created lazily from the current activity and reused by later loads and by
                    // showAd.
                    mVideoAdSupport = new FeedAdManager(getActivity());
                }
                try {
                    mVideoAdSupport.loadAd(arg, new ICallback<String>() {
                        @Override
                        public void onCallBack(String data) {

                            if (mGamePage != null) {
                                mGamePage.runOnGlThread(() -> cocosService.runScript(StringDecoder.decode(new byte[]{}, new byte[]{}) + data + StringDecoder.decode(new byte[]{}, new byte[]{})));
                            }
                        }
                    });
                } catch (JSONException e) {
                }
            }
        });

    }

    /**
     * 显示广告
     */
    @Override
    public void showAd(JSONObject arg) {
        // Does nothing until a loadAdSdk task has created the manager.
        if (mVideoAdSupport != null && arg != null) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        mVideoAdSupport.showAd(arg);
                    } catch (JSONException e) {
                    }

                }
            });

        }

    }


    @Override
    public String getNetworkState(JSONObject arg) {
        return ICocosBridgeHandle.sGetNetworkState();
    }

    @Override
    public void getNetworkStateCompletionHandler(JSONObject arg, CompletionHandler<String> handler) {
        // Gives the same value as getNetworkState, but sends it through the handler instead of
        // returning it.
        handler.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    @Override
    public void openByBrowser(JSONObject arg, CompletionHandler<String> handler) {
        ICocosBridgeHandle.sOpenByBrowser(mGamePage.getActivity(), arg, handler);
    }

    @Override
    public void showNoNetworkDialog(JSONObject arg, CompletionHandler<String> handler) {
        // The dialog helper runs in an executor task and gets the handler so it can report back.
        BackgroundExecutor.execute(() -> ICocosBridgeHandle.sShowNoNetworkDialog(mGamePage.getActivity(), handler));
    }

    @Override
    public void getLaunchStatus(JSONObject args, CompletionHandler<String> handler) {
        // The handler travels inside the event, and whatever subscriber handles LaunchStatusEvent
        // is left to complete it.
        EventBus.getDefault().post(new LaunchStatusEvent(handler));
    }

    @Override
    public void close(JSONObject args) {
        // args is not read, which is why launch can pass null here.
        BackgroundExecutor.execute(() -> mGamePage.getActivity().finish());
    }

    @Override
    public void enableOnBackpressed(JSONObject args) {
        if (args == null) {
            return;
        }
        // A missing key reads as false; the flag and false are passed on to the page through the
        // executor.
        boolean enable = args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        BackgroundExecutor.execute(() -> mGamePage.enableOnBackPressed(enable), false);
    }

    @Override
    public void enableOnResumeOnPause(JSONObject args) {
        if (args == null) {
            return;
        }
        boolean enable = args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        BackgroundExecutor.execute(() -> mGamePage.callbackWhenResumAndPause(enable), false);
    }

    @Override
    public boolean isAppInstall(JSONObject args) {
        return ICocosBridgeHandle.sIsAppinstall(args);
    }

    @Override
    public void toast(JSONObject args) {
        ICocosBridgeHandle.sTosat(args);
    }

    @Override
    public void launch(JSONObject args) {
        ICocosBridgeHandle.sLaunch(args, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                // Once navigation has arrived, the page closes itself.
                CocosInterfaceImpl.this.close(null);
            }
        });
    }

    @Override
    public void showLoading(JSONObject args) {
        // Passes in the previous dialog and stores the one returned, so hideLoading acts on the
        // latest dialog.
        BackgroundExecutor.execute(() -> loadingV2Dialog = ICocosBridgeHandle.sShowLoading(mGamePage.getActivity(), loadingV2Dialog, args));

    }

    @Override
    public void hideLoading(JSONObject args) {
        BackgroundExecutor.execute(() -> ICocosBridgeHandle.sHideLoading(loadingV2Dialog));
    }

    @Override
    public String getItem(JSONObject args) {
        return ICocosBridgeHandle.sGetItem(args);
    }

    @Override
    public boolean setItem(JSONObject args) {
        return ICocosBridgeHandle.sSetItem(args);
    }

    @Override
    public void removeItem(JSONObject args) {
        ICocosBridgeHandle.sRemoveItem(args);
    }

    @Override
    public double notchHeight(JSONObject arg) {
        return ICocosBridgeHandle.sNotchHeight(mGamePage.getActivity());
    }

    @Override
    public String userInfo(JSONObject args) {
        return ICocosBridgeHandle.sUserInfo();
    }

    @Override
    public boolean isCloseAd(JSONObject args) {
        // The answer comes from AppSettings.consumeFirstFlag; args is not read.
        return AppSettings.getInstance().consumeFirstFlag();
    }

    @Override
    public void downloadApk(JSONObject args) {
        ICocosBridgeHandle.sDownloadApk(args);
    }

    @Override
    public void downloadApkByProgressRate(JSONObject args, CompletionHandler<String> handler) {
        ICocosBridgeHandle.sDownloadApkByProgressRate(args, handler);
    }

    @Override
    public void downloadedApkFileList(JSONObject args, CompletionHandler<String> handler) {
        ICocosBridgeHandle.sDownloadApkFile(args, handler);
    }

    @Override
    public String saveDateForCompress(JSONObject args) {
        return ICocosBridgeHandle.sSaveDateForCompress(args);
    }

    @Override
    public void vibrate(JSONObject args) {
        ICocosBridgeHandle.sVibrate(args);
    }

    public void track(JSONObject args) {
        // optString gives "" for a missing key and optJSONObject gives null; a null args throws
        // here.
        String eventName = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject properties = args.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    @Override
    public void destroy() {
        // Runs the base cleanup first, then releases each ad helper only if it was ever created.
        super.destroy();
        FeedAdBannerController feedAdBannerController = mFeedAdDisplaySupport;
        if (feedAdBannerController != null) {
            feedAdBannerController.destroy();
        }
        FeedAdManager feedAdManager = mVideoAdSupport;
        if (feedAdManager != null) {
            feedAdManager.release();
        }
    }
}
