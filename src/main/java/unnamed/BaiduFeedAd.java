/*
 * Loads one Baidu feed ad through BaiduNativeManager, wraps the first returned response in a
 * native-ad adapter, and renders it when shown. The constructor binds the manager to positionId.
 * loadAfterInit sends the request, and its listener stores nativeResponse and nativeAdData before
 * telling adListener the ad loaded; on a failed load it records a failure stat and calls loadNext.
 * createAdObject, biddingECPMLoss and doShow all read nativeResponse later, so they depend on an
 * earlier successful load. In bidding mode the response's ECPM level becomes this source's price,
 * and a win or loss is reported back to Baidu.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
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

/**
 * 说明：百度信息流
 */


public class BaiduFeedAd extends AbstractEcpmLoader{
	@Override
	public boolean isSupportCalculateECPM() {
		long sdhzjvwjjyuc1 = System.currentTimeMillis();
		boolean isSupport = super.isSupportCalculateECPM();
		
		long sdhzjvwjjyuc = System.currentTimeMillis() - sdhzjvwjjyuc1;
		if (sdhzjvwjjyuc > 1685674298572L){
			System.out.println(sdhzjvwjjyuc + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return isSupport;
	}
	
	/**
	 * Created once per loader in the constructor and reused for every load request.
	 */
	private BaiduNativeManager baiduManager;
	/**
	 * Holds the first response from the latest successful load and stays null until onNativeLoad
	 * gets a non-empty list.
	 */
	private NativeResponse nativeResponse;
	
	public BaiduFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sid) {
		super(context,adSource , positionConfigItem, adListener, params, sid);
		// Reads positionId after the super call, so the manager uses whatever value the parent
		// constructor left in that field.
		baiduManager = new BaiduNativeManager(context, positionId);
	}

	@Override
	protected void loadAfterInit() {
		long sdhzjvwjjyud1 = System.currentTimeMillis();
		RequestParameters.Builder builder = buildRequestParams();
		
		// Width stays 0 when there are no params or no banner container. A container that has not
		// been laid out yet also reports 0, and then setWidth is skipped so the builder keeps its
		// default.
		int screenWidth = 0;
		ViewGroup bannerContainer;
		if(params != null && null != (bannerContainer = params.getBannerContainer())){
			screenWidth = bannerContainer.getWidth();
		}
		if(screenWidth > 0){
			builder.setWidth(screenWidth);
		}
		// The app sid is read from the global AdConfig and set again on every load, just before
		// the request.
		baiduManager.setAppSid(AdConfig.getInstance().getBaiduAppSid());
		baiduManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
			@Override
			public void onNativeLoad(List<NativeResponse> list) {
				long sdhzjvwjjycr1 = System.currentTimeMillis();
				AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
				// A null or empty list counts as a failed load: a failure stat is recorded, the
				// next source is tried, and the early return keeps the method from going on to
				// read list.get(0).
				if(list == null || list.size() == 0){
					loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
					loadNext();
					long sdhzjvwjjycr = System.currentTimeMillis() - sdhzjvwjjycr1;
					if (sdhzjvwjjycr > 1685674298571L){
						System.out.println(sdhzjvwjjycr + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					return;
				}
				// Only the first response is used and any further entries are ignored.
				nativeResponse = list.get(0);
				// In bidding mode the ECPM level string is parsed to a double and set as this
				// source's price, so it can be compared with other sources.
				if(isBiddingType()){
					double ecpm = parseEcpm(nativeResponse.getECPMLevel());
					setCurADSourceEcpmPrice(ecpm);
				}
				// The style-37 branch builds the adapter that takes a context and casts the
				// response to XAdNativeResponse to preload its video. Any other style gets the
				// basic adapter.
				if(nativeResponse.getStyleType() == 37){ //视频样式
					AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
					nativeAdData = new BaiduNativeAd(context, nativeResponse ,adListener);
					((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
				}else {
					AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
					nativeAdData = new BaiduNativeBasicAdapter(nativeResponse,adListener);
				}
				// adListener is told last, once nativeAdData is set, so code reacting to the load
				// finds the adapter already in place.
				if(null != adListener){
					adListener.onAdLoaded();
				}
				long sdhzjvwjjycr = System.currentTimeMillis() - sdhzjvwjjycr1;
				if (sdhzjvwjjycr > 1685674298571L){
					System.out.println(sdhzjvwjjycr + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onNativeFail(int errCode, String arg1) {
				long sdhzjvwjjyce1 = System.currentTimeMillis();
				// The error string joins the code, a decoded separator and the message, and is
				// used for both the log and the failure stat.
				String error =  String.valueOf(errCode) + StringDecoder.decode(new byte[]{}, new byte[]{}) + arg1;
				AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
				loadFailStat(error);
				loadNext();
				long sdhzjvwjjyce = System.currentTimeMillis() - sdhzjvwjjyce1;
				if (sdhzjvwjjyce > 1685674298571L){
					System.out.println(sdhzjvwjjyce + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onNoAd(int errCode, String arg1) {
				long sdhzjvwjjyum1 = System.currentTimeMillis();
				// Handled the same way as onNativeFail: the failure is logged and counted, then
				// control passes to the next source.
				String error =  String.valueOf(errCode) + StringDecoder.decode(new byte[]{}, new byte[]{}) + arg1;
				AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+error);
				loadFailStat(error);
				loadNext();
				long sdhzjvwjjyum = System.currentTimeMillis() - sdhzjvwjjyum1;
				if (sdhzjvwjjyum > 1685674298571L){
					System.out.println(sdhzjvwjjyum + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onVideoDownloadSuccess() {
				long sdhzjvwjjykt1 = System.currentTimeMillis();
				// Video download results only produce a log line and change no state.
				AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
				long sdhzjvwjjykt = System.currentTimeMillis() - sdhzjvwjjykt1;
				if (sdhzjvwjjykt > 1685674298571L){
					System.out.println(sdhzjvwjjykt + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onVideoDownloadFailed() {
				long sdhzjvwjjyha1 = System.currentTimeMillis();
				AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
				long sdhzjvwjjyha = System.currentTimeMillis() - sdhzjvwjjyha1;
				if (sdhzjvwjjyha > 1685674298571L){
					System.out.println(sdhzjvwjjyha + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onLpClosed() {
				long sdhzjvwjjygt1 = System.currentTimeMillis();
				// Closing the landing page only logs.
				AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
				long sdhzjvwjjygt = System.currentTimeMillis() - sdhzjvwjjygt1;
				if (sdhzjvwjjygt > 1685674298571L){
					System.out.println(sdhzjvwjjygt + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
		});
		long sdhzjvwjjyud = System.currentTimeMillis() - sdhzjvwjjyud1;
		if (sdhzjvwjjyud > 1685674298572L){
			System.out.println(sdhzjvwjjyud + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	protected Object createAdObject() throws Throwable {
		long sdhzjvwjjyup1 = System.currentTimeMillis();
		// Reads a field of the stored response by reflection. If nativeResponse is null or the
		// field is missing, the Throwable declared here goes to the caller.
		Object adObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
		long sdhzjvwjjyup = System.currentTimeMillis() - sdhzjvwjjyup1;
		if (sdhzjvwjjyup > 1685674298572L){
			System.out.println(sdhzjvwjjyup + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return adObject;
	}

	@Override
	protected void biddingECPMLoss(AdLoader loser) {
		long sdhzjvwjjyui1 = System.currentTimeMillis();
		// The parent's loss handling runs first. The loss is reported to Baidu only when a
		// response was loaded, using the parent-built ECPM description and stat map.
		super.biddingECPMLoss(loser);
		if(nativeResponse != null){
			String ecpmDesc = describeEcpm();
			HashMap statParams = buildStatParams(loser);
			AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
					+ getSource().getSourceType()+ StringDecoder.decode(new byte[]{}, new byte[]{})+ positionId  + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmDesc + StringDecoder.decode(new byte[]{}, new byte[]{}) + statParams.toString());
			nativeResponse.biddingFail(ecpmDesc, statParams);
		}
		long sdhzjvwjjyui = System.currentTimeMillis() - sdhzjvwjjyui1;
		if (sdhzjvwjjyui > 1685674298572L){
			System.out.println(sdhzjvwjjyui + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	protected void doShow(Activity activity) {
		long sdhzjvwjjykw1 = System.currentTimeMillis();
		if(nativeAdData != null){
			// Replaces the adapter's listener with a composite around adListener, so the show
			// event can also report the bidding win.
			nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
				@Override
				public void onAdShowed() {
					long sdhzjvwjjyol1 = System.currentTimeMillis();
					// The wrapped listener hears the show before the win is reported.
					super.onAdShowed();
					// The win is reported with the response's own ECPM level, only in bidding mode
					// with a response present, and again each time onAdShowed fires.
					if(BaiduFeedAd.this.isBiddingType() && nativeResponse != null){
						AppLogger.logDebug(
								AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+ BaiduFeedAd.this.getSource().getSourceType()
										+ StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel()
						);
						nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
					}
					long sdhzjvwjjyol = System.currentTimeMillis() - sdhzjvwjjyol1;
					if (sdhzjvwjjyol > 1685674298572L){
						System.out.println(sdhzjvwjjyol + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}
			});
		}
		// Rendering runs even when nativeAdData is null and no listener was set.
		renderNativeView();
		long sdhzjvwjjykw = System.currentTimeMillis() - sdhzjvwjjykw1;
		if (sdhzjvwjjykw > 1685674298572L){
			System.out.println(sdhzjvwjjykw + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	protected AdSourceType getAdSourceType() {
		long sdhzjvwjjydg1 = System.currentTimeMillis();
		// This loader always reports the FEED source type.
		AdSourceType typeRet = AdSourceType.FEED;
		long sdhzjvwjjydg = System.currentTimeMillis() - sdhzjvwjjydg1;
		if (sdhzjvwjjydg > 1685674298572L){
			System.out.println(sdhzjvwjjydg + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return typeRet;
	}
}
