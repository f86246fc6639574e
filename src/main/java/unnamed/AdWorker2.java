/*
 * Provides the shared base for ad workers whose source is cast to GDTSource. It chooses the host
 * activity, decides whether to load directly or to run a server-to-server bid first, sets the
 * current source's eCPM price, and reports bid outcomes, exposures and show failures. When
 * property is 5 and biddingMode is 1, loadAfterInit gets a buyer id from GDTAdSdk and asks
 * BiddingClient for a bid. The bid reply is then handled through HandlerUtils.runOnMainThread: a
 * price goes to reportBid, and anything else goes to loadNext plus a failure log URL. reportUrl
 * and reportExposure fill placeholders in URL templates held by the superclass and send them with
 * NetworkRequest, but only in that same mode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.loader.AdSourceTypeResolver;
import com.polestar.core.adcore.ad.loader.AdWorker;
import com.polestar.core.adcore.ad.loader.config.LoaderConfig;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.view.style.NativeAdRender;
import com.polestar.core.adcore.ad.view.style.g;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.net.NetworkRequest;
import com.polestar.core.base.net.ResponseListener;
import com.polestar.core.gdtcore.GDTSource;
import com.polestar.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses must supply reportBidWin and reportBidLoss. getAppId casts getSource() to GDTSource,
 * so the source given to the constructor has to be a GDTSource whenever the app id is needed, as
 * it is on the S2S bid path.
 */
public abstract class AdWorker2 extends AdWorker {
    /**
     * Read once, when the worker is built, from the LoaderConfig singleton. The value 1 selects
     * the S2S branch in isBiddingModeS2s, loadAfterInit, updateEcpm, reportExposure and reportUrl.
     */
    protected final int biddingMode = LoaderConfig.getInstance().getBiddingMode();
      /**
       * State codes that reportUrl writes into CODE_PLACEHOLDER. Here STATE_BID_RESULT is sent by
       * reportBidResult and STATE_BID_FAILED by the bid failure handler.
       */
      public interface Constants{
          static final int STATE_BID_RESULT = 1;
          static final int VALUE_2 = 2;
          static final int STATE_NO_AD = 3;
          static final int STATE_BID_FAILED = 4;
          static final int VALUE_5 = 5;
          static final int NONE = -1;
      }
      /**
       * Token in exposureUrl and logUrlTemplate that is replaced by a price in cents, or by an
       * empty string when that price is 0.
       */
      private static final String INDEX_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});
      /**
       * Token in logUrlTemplate that reportUrl replaces with its ecpmSource argument, such as the
       * hashed source type sent by reportBidResult.
       */
      private static final String STRING_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});
      /**
       * Token in logUrlTemplate that reportUrl replaces with the decimal form of its state
       * argument, for example "4" for STATE_BID_FAILED.
       */
      private static final String CODE_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});


    protected Activity activity;// 宿主 activity，为空时不支持缓存
    /**
     * Resolves the activity from the given context first and falls back to the current top
     * activity. If neither exists, activity stays null and isSupportCache reports false.
     */
    public AdWorker2(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, source, positionConfigItem, adListener, params, requestId);
        activity = ActivityUtils.getActivityByContext(context);
        if(activity == null){
            activity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    protected boolean isBiddingModeS2s() {
        long start = System.currentTimeMillis();
        // True only when biddingMode is 1. biddingECPMWin and biddingECPMLoss use the negation of
        // this to skip client-side bid reporting on the S2S path.
        boolean s2s = biddingMode == 1;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299707L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s2s;
    }

    @Override
    protected void loadAfterInit() {
        long start = System.currentTimeMillis();
        // Any property other than 5 goes straight to loadAd, after clearing cachedPrice and
        // cachedEcpm so no price from an earlier load is kept.
        if (property != 5) {
            cachedPrice = null;
            cachedEcpm = null;
            loadAd();
        } else {
            // S2S 竞价：先取 buyerId，再请求出价
            if (biddingMode == 1) {
                // The buyer id is requested with an empty parameter map. An empty or null result
                // ends the bid attempt here: the failure is logged, the next source is tried, and
                // no bid request is sent.
                Map<String, Object> buyerIdParams = new HashMap<>();
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(buyerIdParams);
                if (TextUtils.isEmpty(buyerId)) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1685674299707L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // requestBid reports back through onSuccess or onFail. Both hand their work to
                // HandlerUtils.runOnMainThread, so processBid and handleFailure change the
                // worker's state from that posted runnable rather than from the callback itself.
                BiddingClient.getInstance().requestBid(getAppId(), positionId, buyerId, new ResponseListener<GDTS2SBiddingBean.Resp>() {
                    @Override
                    public void onSuccess(GDTS2SBiddingBean.Resp response) {
                        long start = System.currentTimeMillis();
                        handleBidResponse((GDTS2SBiddingBean.Resp) response);
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1685674299706L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Only posts processBid. Neither the isTimeOut check nor any reading of the
                    // response happens until the posted runnable runs.
                    public void handleBidResponse(GDTS2SBiddingBean.Resp resp) {
                        long start = System.currentTimeMillis();
                        HandlerUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                processBid(resp);
                            }
                        });
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1685674299706L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Checks isTimeOut first, so a reply that arrives after the loader stopped
                    // waiting is dropped without any report. Otherwise it uses only the first bid
                    // of the first seat bid. If either list is empty, or converting the price
                    // throws, control falls through to the failure block below.
                    private void processBid(GDTS2SBiddingBean.Resp resp) {
                        long start = System.currentTimeMillis();
                        if (isTimeOut) {
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1685674299706L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        String token = resp.getToken();
                        List<GDTS2SBiddingBean.SeatBid> seatidList = resp.getSeatbidList();
                        String bidStr = null;
                        if (!seatidList.isEmpty()) {
                            List<GDTS2SBiddingBean.Bid> bidList = seatidList.get(0).getBidList();
                            if (!bidList.isEmpty()) {
                                GDTS2SBiddingBean.Bid singleBid = bidList.get(0);
                                bidStr = String.valueOf(singleBid.getPrice());
                                if (bidStr != null) {
                                    try {
                                        // 回传的价格单位为分，转成元
                                        Double price = Double.valueOf(singleBid.getPrice()) / 100.0d;
                                        // On success it hands over the response token, the price
                                        // in yuan and the bid's win and loss notice URLs, then
                                        // returns without reaching the failure block.
                                        reportBid(token, price, singleBid.getNurl(), singleBid.getLurl());
                                        long elapsed = System.currentTimeMillis() - start;
                                        if (elapsed > 1685674299707L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        return;
                                    }catch (Exception e){
                                    }
                                }
                            }
                        }
                        {
                            // 没有可用出价时，按 nbr 拼接失败原因
                            String errCode = String.valueOf(504);
                            // Starts from a base message with error code "504". When the response
                            // carries an nbr, that nbr becomes the error code, and extra text is
                            // appended only if it equals one of the listed codes. An nbr that
                            // matches none keeps the base message.
                            String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                            if (!TextUtils.isEmpty(resp.getNbr())) {
                                errCode = resp.getNbr();
                                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errCode)) {
                                    errMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errCode)) {
                                    errMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errCode)) {
                                    errMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errCode)) {
                                    errMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errCode)) {
                                    errMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errCode)) {
                                    errMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errCode)) {
                                    errMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errCode)) {
                                    errMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errCode)) {
                                    errMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errCode)) {
                                    errMsg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                            }
                            // The failure is routed through the same main-thread path as a
                            // transport failure, so the isTimeOut guard in handleFailure also
                            // applies to empty bids.
                            reportFailure(errCode, errMsg);
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1685674299707L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        long start = System.currentTimeMillis();
                        // A failed request reuses the default code "504" with the transport's
                        // message, so it is reported in the same format as a reply with no bid.
                        reportFailure(String.valueOf(504),message);
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1685674299706L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Only posts handleFailure. The code and message are captured as final values
                    // so the runnable can read them later.
                    private void reportFailure(final String s, final String message) {
                        long start = System.currentTimeMillis();
                        HandlerUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                handleFailure(s, message);
                            }
                        });
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1685674299706L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Dropped if the loader has already timed out. Otherwise loadNext runs before
                    // the statistics call, and the bid failure log URL is then sent with an empty
                    // source and price 0, which blanks INDEX_PLACEHOLDER.
                    private void handleFailure(String s, String message) {
                        long start = System.currentTimeMillis();
                        if (isTimeOut) {
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1685674299706L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        loadNext();
                        // The logged reason is the error code, a fixed separator, then the
                        // message, all in one string.
                        loadFailStat(s + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        reportUrl("", 0, Constants.STATE_BID_FAILED);
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1685674299706L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

            } else {
                // Property 5 without S2S bidding loads directly, the same way as the default path.
                cachedPrice = null;
                cachedEcpm = null;
                loadAd();
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299707L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Picks where the price comes from. With property 5 in S2S mode it uses cachedEcpm, if set.
     * With property 5 in other modes it uses the price in cents, where -1 means none; for example
     * 1500 becomes 15.0. For any other property it parses rawEcp.
     */
    protected void updateEcpm(int price, String rawEcp) {
        long start = System.currentTimeMillis();
        if (property == 5){
                if (biddingMode == 1) {
                    if (cachedEcpm != null) {
                        setCurADSourceEcpmPrice(cachedEcpm);
                    }
                } else {
                    if (price != -1) {
                        setCurADSourceEcpmPrice(price / 100d);
                    }
                }
            }else {
                // A null or non-numeric rawEcp throws inside Double.valueOf. The exception is
                // swallowed, so the current price is left unchanged.
                try {
                    setCurADSourceEcpmPrice(Double.valueOf(rawEcp));
                } catch (Exception e) {

                }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299707L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Called from biddingECPMLoss only in non-S2S bidding, with a reason string chosen from the
     * winner's source type and this worker's priceCents.
     */
    protected abstract void reportBidLoss(String reason,int price);
    /**
     * Called from biddingECPMWin only in non-S2S bidding, after the superclass has handled the
     * win.
     */
    protected abstract void reportBidWin();
    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        // The source type comes from AdSourceTypeResolver, which receives this worker.
        AdSourceType type = AdSourceTypeResolver.resolve(this);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299707L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return type;
    }

    public String getAppId(){
        long start = System.currentTimeMillis();
        // Throws ClassCastException if the worker's source is not a GDTSource.
        String appId = ((GDTSource)getSource()).getAppId();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299707L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return appId;
    }

    @Override
    public boolean isSupportCache() {
        long start = System.currentTimeMillis();
        // Caching depends only on whether the constructor found a host activity.
        boolean z = activity != null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299707L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return z;
    }

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender render) {
        long start = System.currentTimeMillis();
        // Native renders are returned wrapped in AdContainerWrapper, which receives the
        // superclass's render.
        AdContainerWrapper wrapper = new AdContainerWrapper(render);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299707L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return wrapper;
    }

    @Override
    protected g wrapperRender(g render) {
        long start = System.currentTimeMillis();
        // Style renders of type g are returned wrapped in DelegatingStyleView around the given
        // render.
        DelegatingStyleView view = new DelegatingStyleView(render);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299707L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return view;
    }




    /**
     * Maps mutedConfig to a mute flag: 0 gives null, 1 gives false, and any other value gives
     * true. For example, 2 means muted. The constructor is then chosen by whether extraData is
     * empty and whether the flag is null.
     */
    protected RewardVideoAD createRewardVideoAd(Context context, String posId, RewardVideoADListener listener,String extraData) {
        long start = System.currentTimeMillis();
        RewardVideoAD rewardVideoAD;
        // null 表示使用 SDK 默认的声音设置
        Boolean muted=null;
        if(mutedConfig!=0){
            muted=mutedConfig!=1;
        }
        if(TextUtils.isEmpty(extraData)) {
            if(muted==null) {
                rewardVideoAD = new RewardVideoAD(context, posId, listener);
            }else {
                rewardVideoAD = new RewardVideoAD(context, posId, listener,muted);
            }
        }else{
            if(muted!=null) {
                rewardVideoAD = new RewardVideoAD(context, posId, listener, muted, extraData);
            }else {
                // This constructor needs a mute flag alongside extraData. When mutedConfig is 0,
                // true is passed in place of null.
                rewardVideoAD = new RewardVideoAD(context, posId, listener, true, extraData);
            }
        }
        // Every reward ad built here gets server-side verification options carrying the user id
        // and custom data from makeRewardCallbackUserid and makeRewardCallbackExtraData.
        rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299707L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return rewardVideoAD;
    }







    /**
     * Reads a single key from the map. The value is stored as the placement request id only when
     * it is a String; a null map, a missing key or any other type leaves the statistics bean
     * untouched.
     */
    protected void recordPlacementRequestId(Map<String, Object> extraParams) {
        long start = System.currentTimeMillis();
        if (null != extraParams) {
            Object requestId = extraParams.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (requestId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) requestId);
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299707L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Copies five advertiser fields into mStatisticsAdBean. Three are read directly from
     * getAdvertisersInformation, and two from a nested JSON object parsed out of one of its string
     * fields. Missing keys end up as null.
     */
    @Override
    protected void setAdvertisersEvent() {
        long start = System.currentTimeMillis();
        JSONObject jsonResult = null;

        try {
            // If the advertiser information is not a JSONObject, the cast throws into the catch
            // block, and jsonResult stays null so nothing is copied.
            JSONObject jsonObject = (JSONObject)getAdvertisersInformation();
            if (jsonObject != null) {
                jsonResult = new JSONObject();
                jsonResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                // When the nested field is absent, the fixed default text is parsed instead. Any
                // parse failure skips the last two fields but keeps the three already stored.
                JSONObject nestedObject = new JSONObject(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                jsonResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nestedObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nestedObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AppLogger.logError((String)null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // This runs even after an exception. Because jsonResult is created before the first
            // put, a result that was only partly filled is still copied, and its missing fields
            // become null.
            if (jsonResult != null) {
                this.mStatisticsAdBean.setAdAppName(jsonResult.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppDeveloperName(jsonResult.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppPackageName(jsonResult.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdDesc(jsonResult.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdTitle(jsonResult.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299707L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void biddingECPMWin(AdLoader winner) {
        long start = System.currentTimeMillis();
        // The superclass handles the win first. The subclass hook follows only when bidding is on
        // and is not S2S.
        super.biddingECPMWin(winner);
        if (isBiddingMode()&&!isBiddingModeS2s()) {
            reportBidWin();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299707L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long start = System.currentTimeMillis();
        super.biddingECPMLoss(winner);
        if (isBiddingMode()&&!isBiddingModeS2s()) {
            // The loss reason is one of two fixed strings, chosen by whether the winner's source
            // type equals a fixed value. The price passed is this worker's priceCents, not the
            // winner's price.
            reportBidLoss(winner.getSource().getSourceType().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), priceCents);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299707L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


  @Override
  protected void reportExposure() {
      long start = System.currentTimeMillis();
      // Sends only when an exposure URL exists, property is 5 and biddingMode is 1. The result is
      // only logged at debug level by onReportSuccess or onReportError.
      if (exposureUrl != null) {
          if (property == 5&&biddingMode == 1) {
              // For example, a bidPriceCents of 880 writes "880" into the URL and 0 writes an
              // empty string. The filled URL is stored back into exposureUrl, so a later call
              // finds no placeholder to replace.
              exposureUrl = exposureUrl.replace(INDEX_PLACEHOLDER, bidPriceCents == 0 ? "" : String.valueOf(bidPriceCents));
              ((NetworkRequest) NetworkRequest.newBuilder(AdConfig.getInstance()).url(exposureUrl)
                      .successListener((Response.Listener<String>)s -> onReportSuccess(s))
                      .errorListener((Response.ErrorListener)e -> onReportError(e))
                      .build()).send();
          }
      }
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1685674299707L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
    
    /**
     * Logs a fixed debug message and ignores the response body.
     */
    private void onReportSuccess(String response) {
        long start = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299707L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Logs a fixed debug message and ignores the error details.
     */
    private void onReportError(VolleyError error) {
        long start = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299707L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    @Override
    protected void reportBidResult() {
        long start = System.currentTimeMillis();
        // The source type of the loader field is hashed before being sent as the ecpm source,
        // together with priceCents and the STATE_BID_RESULT code.
        reportUrl(HashUtils.hashString(loader.getSource().getSourceType()), priceCents, Constants.STATE_BID_RESULT);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299707L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }




    





    
    /**
     * Fills all three placeholders and sends the URL, but only when property is 5 and biddingMode
     * is 1. The filled URL is written back into logUrlTemplate, so once a call has replaced the
     * placeholders, later calls find nothing to replace and resend that same URL.
     */
    protected void reportUrl(String ecpmSource, int price, int state) {
        long start = System.currentTimeMillis();
        if (logUrlTemplate != null) {
            if(property==5&&biddingMode == 1) {
                // A price of 0, as sent by the bid failure handler, blanks the price token, while
                // STRING_PLACEHOLDER and CODE_PLACEHOLDER still receive the source string and the
                // state code.
                logUrlTemplate = logUrlTemplate.replace(INDEX_PLACEHOLDER, price == 0 ? "" : String.valueOf(price))
                        .replace(STRING_PLACEHOLDER, ecpmSource)
                        .replace(CODE_PLACEHOLDER, String.valueOf(state));
                AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + logUrlTemplate);
                ((NetworkRequest)NetworkRequest.newBuilder(AdConfig.getInstance()).url(logUrlTemplate)
                        .successListener((Response.Listener<String>)s -> reportSuccess(s))
                        .errorListener((Response.ErrorListener)e -> reportError(e))
                        .build())
                        .send();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299707L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Only logs at debug level under a suffixed tag; the response is not read.
     */
    private void reportSuccess(String response) {
        long start = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299707L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Only logs at debug level under a suffixed tag; the error is not read.
     */
    private void reportError(VolleyError error) {
        long start = System.currentTimeMillis();
        AppLogger.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299707L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Does nothing when no listener is set. An IAdListener2 receives the code and message wrapped
     * in ErrorInfo, while a plain IAdListener gets the no-argument callback and never sees them.
     */
    protected void notifyAdShowFailed(int errorCode, String errorMessage) {
        long start = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, errorMessage));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685674299707L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
