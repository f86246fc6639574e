/*
 * Builds ad and page analytics events as JSON and hands them to a third-party statistics uploader.
 * Every public report method ends in buildEventPayload with a numeric event type: 0 for show, 1
 * for click, and 2 to 5 for the other kinds. buildEventPayload merges the scene id, source, name,
 * amount, request data, caller extras, the user's current city and the stored ad show and click
 * counts. uploadEvent then picks an upload name from the type and lifts a nested JSON object into
 * the top level. One instance is shared through getInstance and holds the application context plus
 * an EventHttpClient used by sendNetworkRequest.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.beans.wx.WxUserLoginResult;
import com.polestar.core.base.common.ad.SceneAdRequest;
import com.polestar.core.base.services.ISdkConfigService;
import com.polestar.core.base.services.IUserService;
import com.polestar.core.base.services.ServiceRouter;
import com.polestar.core.statistics.third_party.ThirdPartyStatistics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告事件上报器
 */
public class AdEventReporter {
    /**
     * Volatile so the double-checked lock in getInstance never lets another thread see a
     * half-constructed instance.
     */
    private static volatile AdEventReporter instance;
    /**
     * Taken from getApplicationContext, so the long-lived singleton keeps no reference to the
     * caller's Activity or Service.
     */
    private Context appContext;
    /**
     * Created once per instance and used only by sendNetworkRequest.
     */
    private EventHttpClient eventClient;

    private AdEventReporter(Context context) {
        this.appContext = context.getApplicationContext();
        this.eventClient = new EventHttpClient(context.getApplicationContext());
    }

    /**
     * The context of the first caller creates the instance, and contexts passed on later calls are
     * ignored. The outer null check avoids locking once the instance exists, and the inner check
     * stops two threads that both saw null from each creating one.
     */
    public static AdEventReporter getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        try {
            if(AdEventReporter.instance == null) {
                synchronized(AdEventReporter.class) {
                    if(AdEventReporter.instance == null) {
                        AdEventReporter.instance = new AdEventReporter(context);
                    }
                }
            }

            return AdEventReporter.instance;
        } finally {
            // Runs in finally, so the timing check happens even though the method returns from
            // inside the try.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685674297844L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Event type 0 with the request attached, so its request param and extra go into the payload.
     * A null sceneAdRequest throws at getSceneId before anything is built.
     */
    public void reportSceneShow(SceneAdRequest sceneAdRequest, String source, String eventName, int amount, Map<String, Object> extraParams) {
        long startTime = System.currentTimeMillis();
        this.reportEventWithType(sceneAdRequest.getSceneId(), source, eventName, amount, 0, sceneAdRequest, extraParams);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Skips reportEventWithType so the second map reaches the payload. That map is mutated, since
     * the city key is added to the caller's own object.
     */
    public void reportSceneShowWithExtra(SceneAdRequest sceneAdRequest, String source, String eventName, int amount, Map<String, Object> extraParams, Map<String, Object> extraParams2) {
        long startTime = System.currentTimeMillis();
        this.buildEventPayload(sceneAdRequest.getSceneId(), source, eventName, amount, 0, sceneAdRequest, extraParams, extraParams2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as reportSceneShow but with event type 1.
     */
    public void reportSceneClick(SceneAdRequest sceneAdRequest, String source, String eventName, int amount, Map<String, Object> extraParams) {
        long startTime = System.currentTimeMillis();
        this.reportEventWithType(sceneAdRequest.getSceneId(), source, eventName, amount, 1, sceneAdRequest, extraParams);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Type 1 variant that also passes the second extras map through, with the same mutation of
     * that map.
     */
    public void reportSceneClickWithExtra(SceneAdRequest sceneAdRequest, String source, String eventName, int amount, Map<String, Object> extraParams, Map<String, Object> extraParams2) {
        long startTime = System.currentTimeMillis();
        this.buildEventPayload(sceneAdRequest.getSceneId(), source, eventName, amount, 1, sceneAdRequest, extraParams, extraParams2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Type 2 has no case in uploadEvent, so the payload is built but the upload name stays empty
     * and nothing is sent.
     */
    public void reportEventTypeTwo(String sceneId, String source, String eventName, int amount, Map<String, Object> extraParams) {
        long startTime = System.currentTimeMillis();
        this.reportEventWithType(sceneId, source, eventName, amount, 2, null, extraParams);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Type 3, with no request, so the request param and extra fields are left out.
     */
    public void reportEventTypeThree(String sceneId, String source, String eventName, int amount, Map<String, Object> extraParams) {
        long startTime = System.currentTimeMillis();
        this.reportEventWithType(sceneId, source, eventName, amount, 3, null, extraParams);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Type 4, with no request attached.
     */
    public void reportEventTypeFour(String sceneId, String source, String eventName, int amount, Map<String, Object> extraParams) {
        long startTime = System.currentTimeMillis();
        this.reportEventWithType(sceneId, source, eventName, amount, 4, null, extraParams);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportPageEvent(String sceneId, String eventName, int amount, Map<String, Object> extraParams) {
        long startTime = System.currentTimeMillis();
        // The source is a fixed constant here rather than a caller value, and the event type is 5.
        this.reportEventWithType(sceneId, StringDecoder.decode(new byte[]{}, new byte[]{}), eventName, amount, 5, null, extraParams);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报事件
     */
    private void reportEventWithType(String sceneId, String source, String eventName, int amount, int eventType, SceneAdRequest sceneAdRequest, Map<String, Object> extraParams) {
        long startTime = System.currentTimeMillis();
        // Passes null for the second map, so buildEventPayload creates a fresh one to hold the
        // city.
        this.buildEventPayload(sceneId, source, eventName, amount, eventType, sceneAdRequest, extraParams, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构建事件
     */
    private void buildEventPayload(String sceneId, String source, String eventName, int amount, int eventType, SceneAdRequest sceneAdRequest, Map<String, Object> extraParams, Map<String, Object> extraParams2) {
        long startTime = System.currentTimeMillis();
        JSONObject payload = new JSONObject();
        // Stays -1 when sceneId is not an integer. For example "12" gives 12, while "abc" or null
        // gives -1, because parseInt throws and the exception is swallowed.
        int scene = -1;
        try {
            scene = Integer.parseInt(sceneId);
        }catch (Exception e){
            // 非数字时保留 -1
        }
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}),scene);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            // An amount of 3 is sent as "3", and 0 or any negative amount is sent as an empty
            // string.
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), amount > 0 ? String.valueOf(amount) : "");
            // Chooses between two page names by comparing source with a constant. TextUtils.equals
            // treats two nulls as equal and does not throw on null.
            String pageName = TextUtils.equals(source, StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pageName);
            if(sceneAdRequest != null) {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneAdRequest.getRequestParam());
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneAdRequest.getRequestExtra());
            }

            // Caller extras are written after the fixed fields, so a key with the same name
            // overwrites the fixed value.
            if(extraParams != null) {
                for(Map.Entry<String, Object> entry: extraParams.entrySet()) {
                    payload.put(entry.getKey(), entry.getValue());
                }
            }

            // A map is needed here so the city can always be added, even when the caller gave
            // none.
            if(extraParams2 == null) {
                extraParams2 = new HashMap<>();
            }

            // When no user info is returned, the city is null.
            WxUserLoginResult userInfo = ServiceRouter.getService(IUserService.class).getWxUserInfo();
            String cityName = userInfo == null ? null : userInfo.getCurrentCity();
            extraParams2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cityName);
            JSONObject extraPayload = new JSONObject(extraParams2);
            // Extras go in as one nested object. uploadEvent later copies the entries of whatever
            // object it finds under its own key up to the top level.
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraPayload);
            ISdkConfigService sdkConfigService = ServiceRouter.getService(ISdkConfigService.class);
            int adShowTimes = sdkConfigService.getAdShowTimes(this.appContext);
            // The show and click counts are added only when positive, so a zero count leaves the
            // key absent.
            if(adShowTimes > 0) {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adShowTimes);
            }

            int adClickTimes = sdkConfigService.getAdClickTimes(this.appContext);
            if(adClickTimes > 0) {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adClickTimes);
            }
        }
        catch(JSONException e) {
            // A JSONException stops the remaining fields from being filled, yet the partial
            // payload still reaches uploadEvent below.
            e.printStackTrace();
        }

        this.uploadEvent(payload, eventType);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 按事件类型选择上报名称，展开嵌套参数后上报
     */
    private void uploadEvent(JSONObject payload, int eventType) {
        long startTime = System.currentTimeMillis();
        String eventName;
        // Maps the event type to the upload name. Type 2 and any unlisted value fall to the empty
        // default.
        switch(eventType) {
            case 0: {
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            }
            case 1: {
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            }
            case 3: {
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            }
            case 4: {
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            }
            case 5: {
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            }
            default: {
                eventName = "";
                break;
            }
        }

        // An empty name, from the default case or from an empty constant, ends the method without
        // uploading.
        if(TextUtils.isEmpty(eventName)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685674297844L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // optJSONObject gives null when the key is missing or holds something other than an
        // object, and then no flattening happens.
        JSONObject extra = payload.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(extra != null) {
            // Removed before copying so the object does not appear both nested and flattened. Its
            // inner keys replace any top-level keys with the same name.
            payload.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Iterator<String> keys = extra.keys();
                while(keys.hasNext()) {
                    String key = keys.next();
                    payload.put(key, extra.opt(key));
                }
            }
            catch(JSONException e) {
                e.printStackTrace();
            }
        }

        // Uploads the flattened payload using the stored application context.
        ThirdPartyStatistics.getInstance().execUpload(this.appContext, eventName, payload);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure callback for sendNetworkRequest. It logs a fixed prefix followed by the Volley error
     * message.
     */
    private static void logVolleyError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLogger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback for sendNetworkRequest. It logs only a fixed message and ignores the
     * response body.
     */
    private static void logResponse(JSONObject response) {
        long startTime = System.currentTimeMillis();
        AppLogger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void sendNetworkRequest(int type, String first, String second, String third, String fourth) {
        long startTime = System.currentTimeMillis();
        // Forwards the four strings and type unchanged, wiring the two static loggers as the
        // success and error listeners.
        this.eventClient.sendRequest(type, first, second, third, fourth, response -> logResponse(response), error -> logVolleyError(error));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297844L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
