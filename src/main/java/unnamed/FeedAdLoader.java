/*
 * Loads one feed ad through the TTAdSdk library for one ad position and keeps it for showing,
 * advertiser lookup and teardown. buildAdSlot2 builds the request slot, and both getBiddingToken2
 * and loadAd use it. The load callback has two outcomes. On an error or an empty result it moves
 * on with loadNext. Otherwise it wraps the first ad in CsjNativeAdData and tells the listener. The
 * feedAd field is the shared state: it is set only on a successful load, read by getMediaExtraJson
 * and cleared by destroy, so advertiser lookup needs a load to succeed first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class FeedAdLoader extends CsjBiddingLoader {

	/**
	 * Null before a load succeeds and again after destroy.
	 */
	private TTFeedAd feedAd;

	public FeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adParams, String sceneAdId) {
		super(context,adSource, positionConfigItem, adListener, adParams, sceneAdId);
		// buildAdSlot2 reads this flag, so every slot this loader builds calls
		// supportRenderControl.
		renderControlEnabled = true;
	}

	@Override
	protected Object getAdvertisersInformation() throws Throwable {
		long a = System.currentTimeMillis();
		// Throws if no ad has loaded yet, because getMediaExtraJson dereferences feedAd, or if the
		// reflective lookup fails.
		JSONObject obj = getMediaExtraJson();
		long b = System.currentTimeMillis();
		long c = b-a;
		if (c>1685674299684L) {
		   System.out.println(c+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return obj;
	}

	private AdSlot buildAdSlot2() {
		long a = System.currentTimeMillis();
        // Asks for exactly one ad at a 640x320 image size, and token requests and loads share this
        // slot shape.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
				//广告位ID
				.setCodeId(positionId)
				//请求的广告数量
				.setAdCount(1)
				.setSupportDeepLink(true)
				.setImageAcceptedSize(640, 320)
                .setUserID(makeRewardCallbackUserid())//用户id,必传参数
                .setMediaExtra(makeRewardCallbackExtraData())//附加参数，可选
                .setOrientation(1);//必填参数，期望视频的播放方向


		// Bidding parameters go on the builder before the optional render-control and bid
		// settings, and all of them are added before build.
		applyBiddingParams(adSlotBuilder);

		if (renderControlEnabled) {
			adSlotBuilder.supportRenderControl();
		}

		// 竞价媒体得把这个值传给穿山甲平台
		if (!TextUtils.isEmpty(bidAdm)) {
			// A null or empty bidAdm skips this, so the slot becomes a plain request without a bid
			// value.
			adSlotBuilder.withBid(bidAdm);
		}
		
        AdSlot adSlot = adSlotBuilder.build();
		long b = System.currentTimeMillis();
		long c = b-a;
		if (c>1685674299684L) {
		   System.out.println(c+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return adSlot;
	}

	@Override
	protected String getBiddingToken2() {
		long a = System.currentTimeMillis();
        // A fresh slot is built on each call, so the token reflects the current positionId and
        // bidAdm.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), false, 5);
		long b = System.currentTimeMillis();
		long c = b-a;
		if (c>1685674299684L) {
		   System.out.println(c+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return token;
    }

	@Override
	protected void loadAd() {
		long a = System.currentTimeMillis();

		TTAdNative adNative = createAdNative2();
		// The load is asynchronous: loadAd returns at once, and one of the two callbacks runs
		// later.
		adNative.loadFeedAd(buildAdSlot2(), new TTAdNative.FeedAdListener() {
			@Override
			public void onError(int code, String message) {
				long a = System.currentTimeMillis();

				AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{})+ positionId + StringDecoder.decode(new byte[]{}, new byte[]{})+code
								+StringDecoder.decode(new byte[]{}, new byte[]{})+message);
				// The next source is started first, and then the failure is recorded as the error
				// code and message joined by a separator.
				loadNext();
				loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
				long b = System.currentTimeMillis();
				long c = b-a;
				if (c>1685674299684L) {
				   System.out.println(c+StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onFeedAdLoad(List<TTFeedAd> list) {
				long a = System.currentTimeMillis();

				AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{})+ positionId);
				// A null or empty list also moves on to the next source, but unlike onError it
				// records no load failure.
				if(list == null || list.isEmpty()){
					loadNext();
					long b = System.currentTimeMillis();
					long c = b-a;
					if (c>1685674299684L) {
					   System.out.println(c+StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					return;
				}

				// Only the first ad is kept and any extra ads are dropped. The same ad supplies
				// the native data wrapper and, through its media extra info, the request ids.
				feedAd = list.get(0);
				nativeAdData = new CsjNativeAdData(feedAd,adListener,FeedAdLoader.this);
				setRequestIds(list.get(0).getMediaExtraInfo());
				if(adListener!=null){
					adListener.onAdLoaded();
				}
				long b = System.currentTimeMillis();
				long c = b-a;
				if (c>1685674299684L) {
				   System.out.println(c+StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
		});
		long b = System.currentTimeMillis();
		long c = b-a;
		if (c>1685674299684L) {
		   System.out.println(c+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	protected void doShow(Activity activity) {
		long a = System.currentTimeMillis();
		// The activity argument is not used, and showing goes entirely through renderNativeView.
		renderNativeView();
		long b = System.currentTimeMillis();
		long c = b-a;
		if (c>1685674299684L) {
		   System.out.println(c+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	protected JSONObject getMediaExtraJson() throws Throwable {
		long a = System.currentTimeMillis();
		// reads an inner object of the SDK's feed ad by reflection and asks it for its JSON data
		Field innerField = feedAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
		innerField.setAccessible(true);
		Object innerObject = innerField.get(feedAd);
		Method jsonMethod = innerObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Throws ClassCastException if the invoked method returns something other than a
		// JSONObject.
		JSONObject obj = (JSONObject) jsonMethod.invoke(innerObject);
		long b = System.currentTimeMillis();
		long c = b-a;
		if (c>1685674299684L) {
		   System.out.println(c+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return obj;
	}

	@Override
	public void destroy() {
		long a = System.currentTimeMillis();
		// The parent is torn down first, then the SDK ad. Nulling feedAd makes a second destroy
		// skip the SDK call.
		super.destroy();
		if(feedAd!=null){
			feedAd.destroy();
			feedAd = null;
		}
		long b = System.currentTimeMillis();
		long c = b-a;
		if (c>1685674299684L) {
		   System.out.println(c+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
}
