/*
 * Loads ads through the CSJ SDK (TTAdSdk), either directly or after a server-to-server bidding
 * round. In bidding mode, loadAfterInit sends the subclass's bidding token through
 * BiddingRequester, and the reply's markup, price and notice URL lists are handed to
 * applyBidResult. bidAdm later has its price filled in by prepareLoad and is attached to the
 * AdSlot that buildAdSlot assembles. Results and failures are moved onto the main thread, where
 * the shared isTimeOut flag makes late replies do nothing. Win and loss notice URLs are sent as
 * network requests whose replies are only logged, and setRequestIds and setAdvertisersEvent copy
 * SDK-supplied details into mStatisticsAdBean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.loader.config.LoaderConfig;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.net.NetCallback;
import com.polestar.core.base.net.NetRequest;
import com.polestar.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base loader for CSJ ads that can take part in server-side bidding.
 */
public abstract class CsjBiddingLoader extends AdLoader {

    /**
     * When true, buildAdSlot calls supportRenderControl on the slot builder; otherwise that
     * builder option is left unset.
     */
    protected boolean renderControlEnabled;
    /**
     * Ad markup from the bid response, stored by handleResponse even when empty. prepareLoad
     * writes the price into it, and buildAdSlot attaches it with withBid only when it is
     * non-empty, so an empty value yields a slot with no bid.
     */
    protected String bidAdm;

    /**
     * Passes every argument unchanged to AdLoader; the bidding fields start at false and null
     * until the load path sets them.
     */
    protected CsjBiddingLoader(Context context,
                               AdSource adSource,
                               PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener,
                               AdWorkerParams adWorkerParams,
                               String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }


    @Override
    protected void prepareLoad() {
        long r0_start = System.currentTimeMillis();

        // rawPrice is divided by 1000 and then by 100, so a rawPrice of 250000 gives a cpm of 2.5;
        // the double division keeps the fraction instead of truncating.
        double cpm = rawPrice / 1000.0 / 100.0;
        // Unless configuration says to skip it, a fixed token inside bidAdm is replaced by the cpm
        // text. This calls replace on bidAdm, so bidAdm must already be non-null here.
        if (!LoaderConfig.getInstance().skipAdmPriceReplace()) {
            bidAdm = bidAdm.replace(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                    , String.valueOf(cpm));
            AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId()
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + cpm + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId()
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The base preparation runs only after bidAdm has its price, so anything it triggers sees
        // the rewritten markup.
        super.prepareLoad();

        long r0_end = System.currentTimeMillis();
        if (r0_end - r0_start > 1685674299673L) {
            System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the request slot for a single ad sized to the app screen. Image size is given in
     * pixels and express view size in dp through px2dp. The reward callback user id and extra data
     * come from the base loader's helpers.
     */
    protected AdSlot buildAdSlot(){
        long r0_start = System.currentTimeMillis();

        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder b = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(width, height)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height))
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);

        // Bidding parameters are added before the build, so they end up in the same slot as the
        // size settings.
        applyBiddingParams(b);

        if(renderControlEnabled){
            b.supportRenderControl();
        }

        // Only a non-empty bid markup is attached, which ties the slot to the server-side bid;
        // without it the SDK request carries no bid.
        if (!TextUtils.isEmpty(bidAdm)) {
            b.withBid(bidAdm);
        }

        // For splash ads with a banner container, the container's measured size replaces the
        // screen size. Example: a container measured at 1080 by 1920 px sets an image size of
        // 1080x1920 and an express size of px2dp of each. If the container is null, the screen
        // sizes set above stay.
        if(getAdSourceType() == AdSourceType.SPLASH && params != null){
            ViewGroup bannerContainer = params.getBannerContainer();
            if(bannerContainer != null){
                int containerWidth = bannerContainer.getWidth();
                int containerHeight = bannerContainer.getHeight();

                // Splash ads use the container size once it has been laid out, else the screen size
                if(containerWidth > 0 && containerHeight > 0){
                    b.setImageAcceptedSize(containerWidth, containerHeight);
                    b.setExpressViewAcceptedSize(SizeUtils.px2dp(containerWidth), SizeUtils.px2dp(containerHeight));
                }else{
                    b.setImageAcceptedSize(width, height);
                    b.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                }
            }
        }

        AdSlot adSlot = b.build();

        long r0_end = System.currentTimeMillis();
        if (r0_end - r0_start > 1685674299673L) {
            System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adSlot;
    }

    /**
     * Adds the prime placement id and the load sequence id to the builder when LoaderConfig
     * enables it. Otherwise the builder is left as it is and only a debug line records the
     * position id.
     */
    protected void applyBiddingParams(AdSlot.Builder b){
        long r0_start = System.currentTimeMillis();

                if(LoaderConfig.getInstance().isCsjPrimeRitEnabled()) {
                    AppLogger.logDebug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + targetCSJPrimeId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + randomCsjSeqId);
                    b.setPrimeRit(targetCSJPrimeId).setAdloadSeq(randomCsjSeqId);

                } else {
                    AppLogger.logDebug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

        long r0_end = System.currentTimeMillis();
        if (r0_end - r0_start > 1685674299673L) {
            System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks the SDK's shared ad manager for a TTAdNative bound to this loader's context, which
     * subclasses can use to issue the load with the slot from buildAdSlot.
     */
    protected TTAdNative createAdNative2(){

        long r0_start = System.currentTimeMillis();

        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative ttAdNative = ttAdManager.createAdNative(context);

        long r0_end = System.currentTimeMillis();
        if (r0_end - r0_start > 1685674299673L) {
            System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ttAdNative;
    }


    /**
     * Always reports that this loader can compute eCPM, which holds because the bid price comes
     * from the bidding response.
     */
    @Override
    public boolean isSupportCalculateECPM() {

        long r0_start = System.currentTimeMillis();

                long r0_end = System.currentTimeMillis();
                if (r0_end - r0_start > 1685674299673L) {
                    System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;

    }

    /**
     * Sends every win notice URL from winNoticeUrlsJson as-is, with no placeholder substitution.
     * Nothing is sent when the JSON is null, when not in bidding mode, or when parsing yields
     * null. An empty array sends nothing. Each URL gets its own request, and replies and errors
     * are only logged.
     */
    @Override
    protected void reportWinNoticeUrls() {

        long r0_start = System.currentTimeMillis();

                if(winNoticeUrlsJson == null){
                    long r0_end = System.currentTimeMillis();
                    if (r0_end - r0_start > 1685674299673L) {
                        System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                if(!isBiddingMode()){
                    long r0_end = System.currentTimeMillis();
                    if (r0_end - r0_start > 1685674299673L) {
                        System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // The field holds a JSON array of strings, which handleResponse builds with
                // JSON.toJSONString from the response's URL list.
                List<String> allUrls = JSON.parseArray(winNoticeUrlsJson, String.class);
                if(allUrls == null){
                    long r0_end = System.currentTimeMillis();
                    if (r0_end - r0_start > 1685674299673L) {
                        System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                for (String url : allUrls) {
                    ((NetRequest) NetRequest.builder(AdConfig.getApplication()).url(url)
                            .listener((Response.Listener<String>) response -> onWinNoticeResponse(response))
                            .errorListener((Response.ErrorListener) error -> onWinNoticeError(error))
                            .build()).request();
                }

        long r0_end = System.currentTimeMillis();
        if (r0_end - r0_start > 1685674299673L) {
            System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onWinNoticeResponse(String response){

        long r0_start = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        long r0_end = System.currentTimeMillis();
        if (r0_end - r0_start > 1685674299673L) {
            System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onWinNoticeError(VolleyError error){

        long r0_start = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        long r0_end = System.currentTimeMillis();
        if (r0_end - r0_start > 1685674299673L) {
            System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the loss notices after filling placeholders in each URL template. It has the same null
     * and bidding-mode exits as the win path. The loss reason text is chosen from the source type
     * of the ad that did load, if any.
     */
    @Override
    protected void reportLossNoticeUrls() {

        long r0_start = System.currentTimeMillis();

                if(lossNoticeUrlsJson == null){
                    long r0_end = System.currentTimeMillis();
                    if (r0_end - r0_start > 1685674299673L) {
                        System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                if(!isBiddingMode()){
                    long r0_end = System.currentTimeMillis();
                    if (r0_end - r0_start > 1685674299673L) {
                        System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // The reason stays empty when no ad was loaded or when the winning source type
                // matches none of the listed types, and the placeholder is then replaced by an
                // empty string.
                String lossReason = "";
                if(loadedAd != null){
                    // Each branch compares against a fixed source type and picks a fixed reason
                    // string; the first match wins, so the order of the checks matters only if two
                    // constants are equal.
                    String sourceType = loadedAd.getSource().getSourceType();
                    if (sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        lossReason = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        lossReason = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        lossReason = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        lossReason = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        lossReason = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        lossReason = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }

                List<String> allUrls = JSON.parseArray(lossNoticeUrlsJson, String.class);
                if(allUrls == null){
                    long r0_end = System.currentTimeMillis();
                    if (r0_end - r0_start > 1685674299673L) {
                        System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Each template gets three replacements in order: a fixed token becomes fixed
                // text, then the price token becomes biddingPrice, then the reason token becomes
                // lossReason. The result is requested and logged with the price and reason.
                for (String urlTemplate : allUrls) {
                    String winUrl = urlTemplate.replace(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    winUrl = winUrl.replace(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(biddingPrice));
                    winUrl = winUrl.replace(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), lossReason);
                    AppLogger.logInfo(AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(biddingPrice) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + lossReason);
                    ((NetRequest) NetRequest.builder(AdConfig.getApplication()).url(winUrl)
                            .listener((Response.Listener<String>) response -> onLossNoticeResponse(response))
                            .errorListener((Response.ErrorListener) error -> onLossNoticeError(error))
                            .build()).request();
                }

        long r0_end = System.currentTimeMillis();
        if (r0_end - r0_start > 1685674299673L) {
            System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLossNoticeResponse(String response){

        long r0_start = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        long r0_end = System.currentTimeMillis();
        if (r0_end - r0_start > 1685674299673L) {
            System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLossNoticeError(VolleyError error){

        long r0_start = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) , com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        long r0_end = System.currentTimeMillis();
        if (r0_end - r0_start > 1685674299673L) {
            System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs when the bid was won but the SDK returned no ad. The base handling runs first. Then
     * every loss URL is sent with only the first fixed replacement applied, without the price or
     * reason substitution used in reportLossNoticeUrls. This path has no bidding-mode or null-JSON
     * check before parsing.
     */
    @Override
    protected void biddingS2sHadLoadGetNoAD() {

        long r0_start = System.currentTimeMillis();

                super.biddingS2sHadLoadGetNoAD();

                List<String> allUrls = JSON.parseArray(lossNoticeUrlsJson, String.class);
                if(allUrls == null){
                    long r0_end = System.currentTimeMillis();
                    if (r0_end - r0_start > 1685674299673L) {
                        System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Each URL is logged before its request is queued, so the log shows exactly what
                // was sent even if the request later fails.
                for (String urlTemplate : allUrls) {
                    String winUrl = urlTemplate.replace(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLogger.logInfo(AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + winUrl);
                    ((NetRequest) NetRequest.builder(AdConfig.getApplication()).url(winUrl)
                            .listener((Response.Listener<String>) response -> onS2sReportResponse(response))
                            .errorListener((Response.ErrorListener) error -> onS2sReportError(error))
                            .build()).request();
                }

        long r0_end = System.currentTimeMillis();
        if (r0_end - r0_start > 1685674299673L) {
            System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onS2sReportResponse(String response){

        long r0_start = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        long r0_end = System.currentTimeMillis();
        if (r0_end - r0_start > 1685674299673L) {
            System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onS2sReportError(VolleyError error){

        long r0_start = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) , com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        long r0_end = System.currentTimeMillis();
        if (r0_end - r0_start > 1685674299673L) {
            System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * In bidding mode, an empty token fails at once with code 504. Otherwise the token, scene ad
     * id and position id go to BiddingRequester, and the callback decides between applyBidResult
     * and a load failure. Outside bidding mode, loadWithoutBidding takes over with no bidding
     * round.
     */
    @Override
    protected void loadAfterInit() {

        long r0_start = System.currentTimeMillis();

                if(isBiddingMode()) {
                    if (TextUtils.isEmpty(getBiddingToken2())) {
                        postLoadFailure(String.valueOf(504), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long r0_end = System.currentTimeMillis();
                        if (r0_end - r0_start > 1685674299673L) {
                            System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }

                    BiddingRequester.getInstance().requestBidding(getBiddingToken2(), sceneAdId, positionId, new NetCallback<CSJS2SBiddingBean.Resp>() {

                        @Override
                        public void onSuccess(CSJS2SBiddingBean.Resp resp){

                            long r0_start = System.currentTimeMillis();

                            // The reply is handled on the main thread, the same thread
                            // handleLoadFailure uses, so isTimeOut and the bid fields are read and
                            // written in one order.
                            HandlerUtils.runOnMainThread(() -> handleResponse(resp));

                            long r0_end = System.currentTimeMillis();
                            if (r0_end - r0_start > 1685674299673L) {
                                System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        private void handleResponse(CSJS2SBiddingBean.Resp resp){

                            long r0_start = System.currentTimeMillis();

                            // Once the loader has timed out, a late reply is dropped, so the bid
                            // is not applied and no failure is reported twice.
                            if(isTimeOut){
                                long r0_end = System.currentTimeMillis();
                                if (r0_end - r0_start > 1685674299673L) {
                                    System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return;
                            }
                            bidAdm = resp.getAdm();
                            if(!TextUtils.isEmpty(bidAdm)){
                                try {
                                    // The price goes through String.valueOf and parseDouble, so an
                                    // unparsable value throws, falls into the catch and ends as a
                                    // load failure.
                                    Double bidPrice = Double.parseDouble(String.valueOf(resp.getPrice()));
                                    ProtocolStringList winNoticeUrls = resp.getWinNoticeUrlList();
                                    ProtocolStringList lossNoticeUrls = resp.getLossNoticeUrlList();
                                    // Both URL lists are stored as JSON array strings, the form
                                    // that reportWinNoticeUrls and reportLossNoticeUrls parse back
                                    // with JSON.parseArray.
                                    applyBidResult(bidAdm, bidPrice, JSON.toJSONString(winNoticeUrls), JSON.toJSONString(lossNoticeUrls));
                                    long r0_end = System.currentTimeMillis();
                                    if (r0_end - r0_start > 1685674299673L) {
                                        System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return;
                                } catch (Exception e) {
                                    // a bid that cannot be applied is reported as a load failure below
                                }
                            }
                            // An empty markup or any exception while applying the bid reaches
                            // here. The response status code becomes the error code, and the
                            // description is used when non-empty, otherwise a fixed message.
                            String errorCode = String.valueOf(resp.getStatusCode());
                            String msg = resp.getDesc();
                            postLoadFailure(errorCode, TextUtils.isEmpty(msg)? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}): msg);

                            long r0_end = System.currentTimeMillis();
                            if (r0_end - r0_start > 1685674299673L) {
                                System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }


                        @Override
                        public void onFail(String msg){

                            long r0_start = System.currentTimeMillis();

                            // A failed bidding request reports 504 with the message from the
                            // network layer, the same code used for an empty token.
                            postLoadFailure(String.valueOf(504), msg);

                            long r0_end = System.currentTimeMillis();
                            if (r0_end - r0_start > 1685674299673L) {
                                System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                }else{
                    loadWithoutBidding();
                }

        long r0_end = System.currentTimeMillis();
        if (r0_end - r0_start > 1685674299673L) {
            System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands failure handling to the main thread so it follows the same ordering as handleResponse;
     * it can be called from any thread.
     */
    private void postLoadFailure(String errorCode, String msg) {

        long r0_start = System.currentTimeMillis();

        HandlerUtils.runOnMainThread(() -> handleLoadFailure(errorCode, msg));

        long r0_end = System.currentTimeMillis();
        if (r0_end - r0_start > 1685674299673L) {
            System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unless the loader has already timed out, it moves on with loadNext, records the failure as
     * the code and message joined by a fixed separator, and then sends the loss notices. A
     * timed-out loader does none of the three.
     */
    private void handleLoadFailure(String errorCode, String msg){

        long r0_start = System.currentTimeMillis();

        if(isTimeOut){
            long r0_end = System.currentTimeMillis();
            if (r0_end - r0_start > 1685674299673L) {
                System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loadNext();
        loadFailStat(errorCode + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        reportLossNoticeUrls();

        long r0_end = System.currentTimeMillis();
        if (r0_end - r0_start > 1685674299673L) {
            System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads two ids from the SDK's map and stores each in mStatisticsAdBean only when its value is
     * a String. A null map, a missing key or a value of another type leaves that field untouched,
     * though both values are still logged.
     */
    protected void setRequestIds(Map<String, Object> map){
        long r0_start = System.currentTimeMillis();

        if(map!=null){
            Object placementRequestId = map.get(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object csjRequestId = map.get(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logInfo(AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + placementRequestId);
            AppLogger.logInfo(AD_LOG_TAG + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + csjRequestId);
            if(placementRequestId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) placementRequestId);
            }
            if(csjRequestId instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) csjRequestId);
            }
        }

        long r0_end = System.currentTimeMillis();
        if (r0_end - r0_start > 1685674299673L) {
            System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Token sent to the bidding server. When it returns null or empty in bidding mode,
     * loadAfterInit fails the load with 504 and sends no bidding request.
     */
    protected abstract String getBiddingToken2();

    /**
     * Copies advertiser details into mStatisticsAdBean. The cast assumes getAdvertisersInformation
     * returns a JSONObject. A fixed key holds a nested JSON string that is parsed, and two more
     * fields are copied into it from the outer object.
     */
    @Override
    protected void setAdvertisersEvent() {

        long r0_start = System.currentTimeMillis();

        JSONObject jsonObject = null;
        try {
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null &&  advertisersInformation.has(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String advertiser = advertisersInformation.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                jsonObject = new JSONObject(advertiser);

                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable tr) {
            AppLogger.logError(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

            if(getAdObject()!=null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdObject().getClass().getName());
            }
        } finally {
            // This runs in finally, so if parsing succeeded but a later put threw, the fields
            // already in jsonObject are still stored. Keys that are missing are stored as null.
            if (jsonObject != null) {
                mStatisticsAdBean.setAdAppName(jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }

            long r0_end = System.currentTimeMillis();
            if (r0_end - r0_start > 1685674299673L) {
                System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Ad object whose class name is recorded when reading the advertiser information fails; none by default
    protected  Object getAdObject(){

        long r0_start = System.currentTimeMillis();

        long r0_end = System.currentTimeMillis();
        if (r0_end - r0_start > 1685674299673L) {
            System.out.println((r0_end - r0_start) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
