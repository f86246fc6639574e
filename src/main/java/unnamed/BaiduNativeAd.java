/*
 * Adapts a Baidu NativeResponse to the AdViewBase contract: it exposes the response's title,
 * description, icon, images and brand plus a rendered XNativeView, and wires SDK click and
 * exposure callbacks back to the base listener. onAttachView falls back to onAttachViews with the
 * single click view when AdViewBase.checkViewListMethod throws. onAttachViews registers the views
 * with the SDK, forwarding onAdClick to notifyAdClicked and onADExposed to recordImpression plus
 * notifyAdShowed. The inherited data field holds the response and must be non-null for getters
 * that read it; getImageUrls and getAdView build their results once and cache them in keys and
 * nativeView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfig;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends AdViewBase<NativeResponse> {
    /**
     * Used only by getAdView to build the XNativeView; getAdButtonText reads resources through
     * AdConfig.getContext() instead.
     */
    private Context context;
    /**
     * Null until the first getAdView call, then reused so every later call returns the same
     * rendered view.
     */
    private XNativeView nativeView;
    public BaiduNativeAd(Context context, NativeResponse ad, IAdListener listener) {
        super(ad,listener);
        this.context = context;
    }

    @Override
    protected void onAttachView(ViewGroup container, View clickView) {
        long startTm = System.currentTimeMillis();
        boolean declared = false;
        try {
             // Only a NoSuchMethodException from this check leads to registration below; when the
             // check passes, this method attaches nothing itself.
             AdViewBase.checkViewListMethod();
            declared = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if(!declared){
            AdLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Wraps the single click view in a list so both attach entry points share the
            // list-based registration path.
            List<View> list = new ArrayList<>();
            list.add(clickView);
            onAttachViews(container, list);
        }
        long endTm = System.currentTimeMillis();
        if(endTm - startTm >1685674298561L){
            System.out.println((endTm - startTm) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onAttachViews(ViewGroup container, List<View> viewList) {
        long startTm = System.currentTimeMillis();
        // With no bound response or a null or empty list, nothing is registered and no callbacks
        // will ever fire for this ad.
        if (null != data && viewList != null && viewList.size() > 0) {
            // 如果未传入container，默认使用第一个View（或其父容器）作为container
            if (container == null) {
                // Container fallback from the first view: a LinearLayout passed first becomes the
                // container itself, an ImageView inside a FrameLayout makes that FrameLayout the
                // container, and a detached view leaves it null.
                View imageView = viewList.get(0);
                if (imageView instanceof ViewGroup) {
                    container = (ViewGroup) imageView;
                } else if (imageView.getParent() != null) {
                    container = (ViewGroup) imageView.getParent();
                } else {
                    container = null;
                }
            }
            // Copied because container is reassigned above, so the anonymous listener cannot
            // capture it directly; onADExposed needs it for recordImpression.
            final View finalContainer = container;

            // viewList is passed for both view-list arguments, so the same views are registered in
            // both roles.
            data.registerViewForInteraction(container, viewList, viewList, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    long startTm = System.currentTimeMillis();
                    AdLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Click is forwarded to the base listener with no other handling;
                    // onAdUnionClick below does not notify.
                    notifyAdClicked();
                    long endTm = System.currentTimeMillis();
                    if(endTm - startTm >1685674298560L){
                        System.out.println((endTm - startTm) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposed() {
                    long startTm = System.currentTimeMillis();
                    AdLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is recorded against the resolved container, which is null
                    // when the first view had no parent, and it happens before the base listener
                    // is told the ad showed.
                    data.recordImpression(finalContainer);
                    notifyAdShowed();
                    long endTm = System.currentTimeMillis();
                    if(endTm - startTm >1685674298560L){
                        System.out.println((endTm - startTm) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int reason) {
                    long startTm = System.currentTimeMillis();
                    long endTm = System.currentTimeMillis();
                    if(endTm - startTm >1685674298560L){
                        System.out.println((endTm - startTm) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long startTm = System.currentTimeMillis();
                    long endTm = System.currentTimeMillis();
                    if(endTm - startTm >1685674298560L){
                        System.out.println((endTm - startTm) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long startTm = System.currentTimeMillis();
                    long endTm = System.currentTimeMillis();
                    if(endTm - startTm >1685674298560L){
                        System.out.println((endTm - startTm) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long endTm = System.currentTimeMillis();
        if(endTm - startTm >1685674298561L){
            System.out.println((endTm - startTm) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void load() {
        long startTm = System.currentTimeMillis();
        long endTm = System.currentTimeMillis();
        if(endTm - startTm >1685674298561L){
            System.out.println((endTm - startTm) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdCount() {
        long startTm = System.currentTimeMillis();
        // Returns the Baidu logo mipmap resource id rather than a number of ads.
        int var = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long endTm = System.currentTimeMillis();
        if(endTm - startTm >1685674298561L){
            System.out.println((endTm - startTm) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }

    @Override
    public String getAdPositionId() {
        long startTm = System.currentTimeMillis();
        // Returns the response's Baidu logo URL rather than a position id.
        String baiduLogoUrl = data.getBaiduLogoUrl();
        long endTm = System.currentTimeMillis();
        if(endTm - startTm >1685674298561L){
            System.out.println((endTm - startTm) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduLogoUrl;
    }

    @Override
    public String getAdTitle() {
        long startTm = System.currentTimeMillis();
        String title = data.getTitle();
        long endTm = System.currentTimeMillis();
        if(endTm - startTm >1685674298561L){
            System.out.println((endTm - startTm) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getAdDescription() {
        long startTm = System.currentTimeMillis();
        String var = data.getDesc();
        long endTm = System.currentTimeMillis();
        if(endTm - startTm >1685674298561L){
            System.out.println((endTm - startTm) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }

    @Override
    public String getAdIconUrl() {
        long startTm = System.currentTimeMillis();
        String iconUrl = data.getIconUrl();
        long endTm = System.currentTimeMillis();
        if(endTm - startTm >1685674298561L){
            System.out.println((endTm - startTm) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }
    @Override
    public List<String> getImageUrls() {
        long startTm = System.currentTimeMillis();
        // Built once into the inherited keys field; later changes to the response are not
        // reflected. A non-empty single image URL wins, so imageUrl "a" with multi-pic ["b","c"]
        // gives ["a"], while an empty imageUrl gives ["b","c"]; with neither, the result is an
        // empty list, never null.
        if(keys == null){
            keys = new ArrayList<>();
            if(!TextUtils.isEmpty(data.getImageUrl())){
                keys.add(data.getImageUrl());
            }else{
                if(data.getMultiPicUrls() != null && data.getMultiPicUrls().size() > 0){
                    keys.addAll(data.getMultiPicUrls());
                }
            }
        }
        long endTm = System.currentTimeMillis();
        if(endTm - startTm >1685674298561L){
            System.out.println((endTm - startTm) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return keys;
    }
    @Override
    public String getAdButtonText() {
        long startTm = System.currentTimeMillis();
        // Picks the download label when isVideoAd is true and the detail label otherwise, so the
        // label depends solely on the action type.
        int actionType = isVideoAd() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String buttonText = AdConfig.getContext().getResources().getString(actionType);
        long endTm = System.currentTimeMillis();
        if(endTm - startTm >1685674298561L){
            System.out.println((endTm - startTm) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    @Override
    public boolean isVideoAd() {
        long startTm = System.currentTimeMillis();
        // True only when the SDK action type equals 2; every other value gives false.
        boolean isVideoAd = (data.getAdActionType() == 2);
        long endTm = System.currentTimeMillis();
        if(endTm - startTm >1685674298561L){
            System.out.println((endTm - startTm) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isVideoAd;
    }

    @Override
    public String getAdSource() {
        long startTm = System.currentTimeMillis();
        // The brand name is returned as the ad source, with no fallback when it is null or empty.
        String brandName = data.getBrandName();
        long endTm = System.currentTimeMillis();
        if(endTm - startTm >1685674298561L){
            System.out.println((endTm - startTm) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getAdId() {
        long startTm = System.currentTimeMillis();
        // Same fixed string for every instance, independent of the response.
        String type = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTm = System.currentTimeMillis();
        if(endTm - startTm >1685674298561L){
            System.out.println((endTm - startTm) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public View getAdView() {
        long startTm = System.currentTimeMillis();
        // The first call creates and renders the view with a 1dp gray-on-black progress bar bound
        // to the response; later calls skip this block and return the cached view.
        if(nativeView == null){
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(data);
            nativeView.render();
        }
        long endTm = System.currentTimeMillis();
        if(endTm - startTm >1685674298561L){
            System.out.println((endTm - startTm) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeView;
    }
}
