/*
 * Pulls a scheme string out of a launch Intent and unpacks a two-level push JSON payload from it.
 * The string comes from the Intent's data URI, or from a string extra when there is no data URI.
 * It is parsed into a NotificationExtraBean by reading an outer JSON object whose extra field is
 * itself a JSON string, parsed a second time to get the title and body. Depending on the bean's
 * match flags, the body is handed to the push service, returned to the caller, or both. One shared
 * instance is reached through getInstance.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.business.push.NotificationExtraBean;
import com.syvetor.business.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServiceRouter;

public class IntentSchemeParser {

    /**
     * Created lazily on first getInstance call and never replaced afterwards.
     */
    private static IntentSchemeParser instance;

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private IntentSchemeParser() {

    }

    /**
     * Checks instance both outside and inside the class lock, so concurrent first calls create at
     * most one parser under the lock while later calls skip locking.
     */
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

    /**
     * The intent must be non-null, since getData is called on it directly. The result is never
     * null: it is "" when no scheme is found or the bean does not report a secondary match,
     * otherwise the parsed body.
     */
    public String parseSchemeFromIntent(Intent intent) {
        String scheme = null;
        if (null != intent.getData()) {
            scheme = intent.getData().toString();
        }
        //页面内部使用Intent传递参数
        if (TextUtils.isEmpty(scheme) && intent.getExtras() != null) {
            // Reached only when there is no data URI (or it renders as empty) and the intent has
            // extras; a missing key leaves scheme null, which the next check treats as empty.
            scheme = intent.getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + scheme);
        if (TextUtils.isEmpty(scheme)) {
            return "";
        }

        //解析推送json
        NotificationExtraBean notificationExtraBean = parseNotificationExtra(scheme);

        // Both match checks run independently, so a payload can be dispatched to the push service
        // and also returned as the body.
        if (notificationExtraBean.isPrimaryMatch()) {
            ServiceRouter.getInstance().getPushService().dispatch(notificationExtraBean.getBody());
        }

        if (notificationExtraBean.isSecondaryMatch()) {
            return notificationExtraBean.getBody();
        }
        return "";
    }

    /**
     * Keys into the outer JSON object; the body and title of the result come from the nested
     * object, not from these top-level fields.
     */
    private static final String KEY_NOTIFY_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_NOTIFY_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_NOTIFY_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_NOTIFY_BODY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_NOTIFY_EXTRA = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Always returns a new bean, never null. If either JSON parse fails, the exception is logged
     * and the bean comes back without its title or body set.
     */
    private NotificationExtraBean parseNotificationExtra(String extra) {
        NotificationExtraBean bean = new NotificationExtraBean();
        try {
            JSONObject extraJson = new JSONObject(extra);
            extraJson.optString(KEY_NOTIFY_ID);
            extraJson.optInt(KEY_NOTIFY_TYPE);
            extraJson.optString(KEY_NOTIFY_TITLE);
            extraJson.optString(KEY_NOTIFY_BODY);
            // optString gives "" when the key is absent. Passing "" to the JSONObject constructor
            // on the next line throws JSONException, so a payload without the extra field ends in
            // the catch block.
            String extraStr = extraJson.optString(KEY_NOTIFY_EXTRA);

            // The extra field holds JSON text, not a nested object, so it has to be parsed again
            // here.
            JSONObject target = new JSONObject(extraStr);
            String title = target.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String body = target.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            bean.setTitle(title);
            bean.setBody(body);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bean;
    }

    /**
     * Maps a byte type code to a label: codes 0 to 6 and 8 each have their own case, while 7 and
     * any other value fall to the default label.
     */
    private String getTypeLabel(byte type) {
        String s;
        switch (type) {
            case 0:
                s = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                s = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                s = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                s = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                s = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                s = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 6:
                s = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 8:
                s = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                s = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        return s;
    }

}
