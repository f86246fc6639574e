/*
 * Shows a share panel that turns a JSON payload into a web-link share and sends it to the tapped
 * platform through the UMeng share SDK. onCreate parses the sharecontent field into a ShareBean,
 * and the activity closes if the field is null or the parse throws. Each platform tap builds a
 * ShareAction, checks that the platform's app is installed, fills web media via loadContent and
 * hands the action to UMShareAPI. The listener's callbacks show a toast with the platform's label.
 * onActivityResult forwards results to the SDK, and onDestroy releases it.
 */
package com.syvetor.business.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

@Route(path = "/share/ShareActivity")
public class ShareActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Package-private so the injector in this package can overwrite it with the intent extra;
	 * otherwise it keeps this decoded default.
	 */
	String sharecontent = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Stays null when sharecontent is null or fails to parse; onClick checks this before building
     * a share.
     */
    private ShareBean mShareBean;
    private View shareLayout;
    private View bgLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_share);
        initView();
    }

    private void initView() {
        bgLayout = findViewById(R.id.shareBgLayout);
        // Tapping the dimmed background closes the panel; the click is still reported to the
        // analytics helper after finish().
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        shareLayout = findViewById(R.id.shareLayout);

        // On a null payload or a parse exception the activity finishes, but initView keeps running
        // and still attaches the platform listeners below; those clicks then hit onClick's null
        // check.
        try {
            if (sharecontent != null) {
                mShareBean = JSON.parseObject(sharecontent, ShareBean.class);
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }

        findViewById(R.id.wechatLayout).setOnClickListener(this);
        findViewById(R.id.wechatcircleLayout).setOnClickListener(this);
        findViewById(R.id.qqLayout).setOnClickListener(this);
        findViewById(R.id.qqzoneLayout).setOnClickListener(this);
        findViewById(R.id.sinaLayout).setOnClickListener(this);
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // 先配置好分享内容
        int id = v.getId();
        // A fresh action and content object are built per tap, so nothing carries over between
        // taps.
        ShareAction shareAction = new ShareAction(this);
        ShareContent shareContent = new ShareContent();
        ShareBean shareBean = mShareBean;
        // With no parsed bean there is nothing to share, but the click is still tracked before
        // returning.
        if (shareBean == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Each branch sets a platform only when its app is installed; otherwise it shows a toast
        // and the action gets no platform.
        if (id == R.id.wechatLayout) {
            if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
            } else {
                ToastUtils.makeText(this, StringDecoder.decode(new byte[]{}, new byte[]{})).show();
            }
        } else if (id == R.id.wechatcircleLayout) {
            // WeChat Moments is checked against SHARE_MEDIA.WEIXIN because Moments is part of the
            // WeChat app.
            if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                ToastUtils.makeText(this, StringDecoder.decode(new byte[]{}, new byte[]{})).show();
            }
        } else if (id == R.id.qqLayout) {
            boolean isQQInstalled = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ);
            if(isQQInstalled) {
                shareAction.setPlatform(SHARE_MEDIA.QQ);
            } else {
                ToastUtils.makeText(this, StringDecoder.decode(new byte[]{}, new byte[]{})).show();
            }
        } else if (id == R.id.qqzoneLayout) {
            boolean isQZoneInstalled = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QZONE);
            if(isQZoneInstalled) {
                shareAction.setPlatform(SHARE_MEDIA.QZONE);
            } else {
                ToastUtils.makeText(this, StringDecoder.decode(new byte[]{}, new byte[]{})).show();
            }
        } else if (id == R.id.sinaLayout) {
            boolean isSinaInstalled = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA);

            if (isSinaInstalled) {
                shareAction.setPlatform(SHARE_MEDIA.SINA);
            } else {
                ToastUtils.makeText(this, StringDecoder.decode(new byte[]{}, new byte[]{})).show();
            }
        }

        // loadContent fills mMedia on this same ShareContent after it is attached to the action.
        shareAction.setShareContent(shareContent);

        loadContent(shareContent);
        // Exceptions from doShare are printed instead of crashing the activity; results otherwise
        // arrive through umAuthListener.
        try {
            UMShareAPI.get(this).doShare(this, shareAction, umAuthListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every path through onClick ends with this tracking call, including the early return
        // above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share SDK receives results from screens it launched for a
        // share.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void loadContent(ShareContent shareContent) {
        ShareBean shareBean = mShareBean;
        String urlEncoder = null;
        try {
            urlEncoder = URLDecoder.decode(shareBean.getWebUrl(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        UMWeb web = new UMWeb(urlEncoder);
        web.setDescription(shareBean.getContent());
        web.setTitle(shareBean.getTitle());
        if (!TextUtils.isEmpty(shareBean.getIconUrl())) {
            web.setThumb(new UMImage(getApplicationContext(), shareBean.getIconUrl()));
        }
        shareContent.mMedia = web;
    }

    /**
     * Each result callback except onStart toasts the platform label from getShareName followed by
     * a decoded suffix; onStart does nothing.
     */
    private UMShareListener umAuthListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.makeText(ShareActivity.this, getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.makeText(ShareActivity.this, getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.makeText(ShareActivity.this, getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Maps the five platforms this screen offers to decoded labels, checked by identity. Any other
     * value falls back to the enum's own name.
     */
    private String getShareName(SHARE_MEDIA media) {
        if (SHARE_MEDIA.WEIXIN_CIRCLE == media) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (SHARE_MEDIA.WEIXIN == media) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (SHARE_MEDIA.SINA == media) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (SHARE_MEDIA.QZONE == media) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (SHARE_MEDIA.QQ == media) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return media.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK's hold on this activity when the screen is destroyed.
        UMShareAPI.get(this).release();
    }
}
