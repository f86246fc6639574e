/*
 * Wraps Baidu's native express ad SDK as one ad source in a loader chain. loadAfterInit requests
 * express ads, keeps the first response, attaches interaction callbacks and renders it. Every load
 * or render failure records a stat and hands control to the next loader through loadNext. The
 * single expressResponse field is the state shared by all later steps: it is written in
 * onNativeLoad and read by the exposure callback, createAdObject, biddingECPMLoss and doShow.
 * Listeners are told the ad loaded only once rendering succeeds, and doShow then places the
 * rendered view into the banner container from the worker params.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduExpressAdWorker extends AbstractEcpmLoader {
    /**
     * Created once per worker in the constructor and reused for every load call on this position.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Style type the SDK reports for the wide layout; doShow gives this style three quarters of
     * the screen width instead of filling the container.
     */
    private static final int STYLE_TYPE_WIDE = 41;
    /**
     * Null until onNativeLoad succeeds, and replaced by each later successful load; doShow and
     * biddingECPMLoss check for null before using it.
     */
    private ExpressResponse expressResponse;



    /**
     * Returns the parent's answer unchanged; this worker adds no ECPM support logic of its own.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean supported = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674298569L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        return supported;
    }

    /**
     * Every argument goes straight to the parent. positionId is not declared here, so it is read
     * after super() and holds whatever the parent assigned.
     */
    public BaiduExpressAdWorker(Context ctx, AdSource adSource,
                              PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String alias) {
        super(ctx, adSource, positionConfigItem, adListener, params, alias);
        nativeManager =  new BaiduNativeManager(ctx, positionId);
    }

    /**
     * Runs the whole load asynchronously: this method only builds and sends the request, and the
     * outcome arrives later through the listener callbacks below.
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Request settings come from the inherited buildRequestParams builder, so any per-request
        // options are decided in the parent.
        RequestParameters builder = buildRequestParams().build();
        // The app SID is read from the global AdConfig on every load and set before the request,
        // so a changed SID applies to the next load.
        nativeManager.setAppSid(AdConfig.getInstance().getBaiduAppSid());

        nativeManager.loadExpressAd(builder, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
                // A null or empty result is handled the same as an SDK error: record a failure
                // stat and move on, without touching expressResponse.
                if (null == list || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1685674298569L)
                    {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }));
                    }
                    return;
                }
                // Only the first response is used; any further entries in the list are ignored.
                expressResponse = list.get(0);

                // In bidding mode the SDK's ECPM level string is parsed to a double and stored as
                // this source's price, so the parent can compare it against other sources before
                // showing.
                if (isBiddingType()) {
                    double curEcpm = parseEcpm(expressResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(curEcpm);
                }


                // The interaction listener must be attached before render() below, or the render
                // success and failure callbacks would have nowhere to go.
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }));
                        // Clicks are forwarded only when a listener was supplied; with a null
                        // listener they are just logged.
                        if(adListener != null) adListener.onAdClicked();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1685674298568L)
                        {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{
                            }, new byte[]{
                            }));
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }));
                        // Exposure is reported as the show event, and then the SDK is told this ad
                        // won the bid at its own ECPM level.
                        if(adListener != null) adListener.onAdShowed();
                        if (expressResponse != null) {
                            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{
                            }, new byte[]{
                            }) + getSource().getSourceType() + StringDecoder.decode(new byte[]{
                            }, new byte[]{
                            }) + positionId + StringDecoder.decode(new byte[]{
                            }, new byte[]{
                            }) + expressResponse.getECPMLevel());
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1685674298568L)
                        {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{
                            }, new byte[]{
                            }));
                        }
                    }

                    // Fires after data has loaded but the view could not be built, so it counts as
                    // a load failure and the chain falls through to the next loader.
                    @Override
                    public void onAdRenderFail(View view, String reason, int code) {
                        long startTime = System.currentTimeMillis();
                        // The error code is put in front of the SDK reason with a separator
                        // string, and that combined text is used for both the log and the failure
                        // stat.
                        String  _code1 = String.valueOf(code);
                        String msg = _code1 + StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }) + reason;
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }) + msg);
                        loadFailStat(msg);
                        loadNext();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1685674298568L)
                        {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{
                            }, new byte[]{
                            }));
                        }
                    }

                    // This is the point where the ad counts as loaded. The two floats are only
                    // logged, and sizing is done later in doShow.
                    @Override
                    public void onAdRenderSuccess(View view, float v, float v1) {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }) + v
                                    + StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }) + v1);
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1685674298568L)
                        {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{
                            }, new byte[]{
                            }));
                        }
                    }

                    // Only logged; no listener event is sent for this kind of click.
                    @Override
                    public void onAdUnionClick() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{
                        }, new byte[]{
                        }));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if(elapsed > 1685674298568L)
                        {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{
                            }, new byte[]{
                            }));
                        }
                    }
                });
                // Starts rendering; the result arrives through onAdRenderSuccess or onAdRenderFail
                // above.
                expressResponse.render();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1685674298569L)
                {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
                }
            }

            // The error code is joined to the SDK message, then the failure is recorded and the
            // next loader is tried. The onNoAd case below follows the same steps.
            @Override
            public void onNativeFail(int errorCode, String msg) {
                long startTime = System.currentTimeMillis();
                String  _code1 = String.valueOf(errorCode);
                msg = _code1 + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }) + msg;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{
                }, new byte[]{
                }) + msg);
                loadFailStat(msg);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1685674298569L)
                {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
                }
            }

            // A no-fill response is handled exactly like onNativeFail: the code is prefixed to the
            // message, a stat is recorded and loadNext is called.
            @Override
            public void onNoAd(int errorCode, String msg) {
                long startTime = System.currentTimeMillis();
                String  _code1 = String.valueOf(errorCode);
                msg = _code1 + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }) + msg;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{
                }, new byte[]{
                }) + msg);
                loadFailStat(msg);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1685674298569L)
                {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
                }
            }

            // Video download results are only logged and do not affect the load state or the
            // listener.
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1685674298569L)
                {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1685674298569L)
                {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
                }
            }

            // Landing page close is only logged.
            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1685674298569L)
                {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
                }
            }
        });

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674298569L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    /**
     * Reads a field of the loaded response by reflection and returns it as the raw ad object. The
     * declared Throwable lets any reflection failure reach the caller instead of being handled
     * here.
     */
    @Override
    protected Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object _ad = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode(new byte[]{
        }, new byte[]{
        })).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674298569L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        return _ad;
    }

    /**
     * Always reports FEED, whatever the style of the loaded response.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType _adSourceType = AdSourceType.FEED ;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674298569L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        return _adSourceType;
    }

    /**
     * Runs the parent's loss handling first, then, if a response exists, reports the loss to the
     * SDK with this worker's price text and the stat map built for the winning loader.
     */
    @Override
    protected void biddingECPMLoss(AdLoader curAdLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(curAdLoader);
        if (expressResponse != null) {
            // The price sent to the SDK is the parent's describeEcpm text, not the SDK's own ECPM
            // level that was sent on a win.
            String price = describeEcpm();
            HashMap map = buildStatParams(curAdLoader);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{
            }, new byte[]{
            }) + getSource().getSourceType() + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }) + positionId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }) + price + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }) + map.toString());
            expressResponse.biddingFail(price, map);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674298569L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    /**
     * Showing needs a loaded response that the SDK still reports as available, plus a banner
     * container in params; if either is missing, show failure is reported with code -100.
     */
    @Override
    protected void doShow(Activity act) {
        long startTime = System.currentTimeMillis();
        if (expressResponse == null || !expressResponse.isAdAvailable()) {
            //展示失败
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1685674298569L)
            {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
            }
            return;
        }
        // The express view was produced by the earlier render; if rendering never happened it can
        // be null, which leads to the failure branch below.
        View adView = expressResponse.getExpressAdView();
        if (params.getBannerContainer() != null && adView != null) {
            ViewGroup.LayoutParams lp;
            // Example: with a screen width of 1080, the wide style gets 1080 * 3 / 4 = 810 pixels.
            // Multiplying before dividing keeps int truncation to the last step (1079 gives 3237 /
            // 4 = 809). Other styles fill the container width, and height always wraps content.
            if (expressResponse.getStyleType() == STYLE_TYPE_WIDE) {   //宽度取屏幕宽度的 3/4
                lp = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {     //宽度铺满容器
                 lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The activity is bound before the view is added, so interactions after display go
            // through the showing activity.
            expressResponse.bindInteractionActivity(act);
            // The view is appended to the container without removing existing children, so
            // repeated shows into the same container stack views.
            params.getBannerContainer().addView(adView, lp);
        } else{
            //展示失败
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674298569L)
        {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
    }
}
