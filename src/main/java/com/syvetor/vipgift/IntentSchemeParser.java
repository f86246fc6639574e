package com.syvetor.vipgift;

import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.business.push.NotificationExtraBean;
import com.syvetor.business.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServiceRouter;

public class IntentSchemeParser {

    private static IntentSchemeParser instance;

    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});

    private IntentSchemeParser() {

    }

    public static IntentSchemeParser getInstance() {
        if (instance == null) {
            synchronized (IntentSchemeParser.class) {
                if (instance == null) {
                    instance = new IntentSchemeParser();
                }
            }
        }
        return instance;
    }

    public String parseSchemeFromIntent(Intent intent) {
        String scheme = null;
        if (null != intent.getData()) {
            scheme = intent.getData().toString();
        }
        //页面内部使用Intent传递参数
        if (TextUtils.isEmpty(scheme) && intent.getExtras() != null) {
            scheme = intent.getExtras().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        LogUtils.i(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + scheme);
        if (TextUtils.isEmpty(scheme)) {
            return "";
        }

        //解析推送json
        NotificationExtraBean notificationExtraBean = parseNotificationExtra(scheme);

        if (notificationExtraBean.isPrimaryMatch()) {
            ServiceRouter.getInstance().getPushService().dispatch(notificationExtraBean.getBody());
        }

        if (notificationExtraBean.isSecondaryMatch()) {
            return notificationExtraBean.getBody();
        }
        return "";
    }

    private static final String KEY_NOTIFY_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_NOTIFY_TYPE = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_NOTIFY_TITLE = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_NOTIFY_BODY = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String KEY_NOTIFY_EXTRA = StringFog.decrypt(new byte[]{}, new byte[]{});

    private NotificationExtraBean parseNotificationExtra(String extra) {
        NotificationExtraBean bean = new NotificationExtraBean();
        try {
            JSONObject extraJson = new JSONObject(extra);
            extraJson.optString(KEY_NOTIFY_ID);
            extraJson.optInt(KEY_NOTIFY_TYPE);
            extraJson.optString(KEY_NOTIFY_TITLE);
            extraJson.optString(KEY_NOTIFY_BODY);
            String extraStr = extraJson.optString(KEY_NOTIFY_EXTRA);

            JSONObject target = new JSONObject(extraStr);
            String title = target.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            String body = target.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));

            bean.setTitle(title);
            bean.setBody(body);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return bean;
    }

    private String getTypeLabel(byte type) {
        String s;
        switch (type) {
            case 0:
                s = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case 1:
                s = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case 2:
                s = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case 3:
                s = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case 4:
                s = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case 5:
                s = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case 6:
                s = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case 8:
                s = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            default:
                s = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
        }
        return s;
    }

}
