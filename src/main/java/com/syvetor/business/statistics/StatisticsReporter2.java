/*
 * Reports a fixed sequence of launch-funnel stages to AnalyticsHelper under one shared event key.
 * Each call builds a JSON payload with buildEvent and may add choice fields or elapsed times
 * before sending it. Static state ties the calls together: currentStage remembers the last stage
 * sent, four AtomicBoolean flags let stages 4, 5, 6 and 7 go out at most once per process, and two
 * timestamps feed the durations attached to later stages. Callers should report stage 1 before any
 * timed stage, and stage 3 before the second duration can appear.
 */
package com.syvetor.business.statistics;

import android.text.TextUtils;

import com.syvetor.business.utils.AnalyticsHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsReporter2 {

    private static final String eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 启动节点
    private static final float VERSION_1_0 = 1.0f;
    private static final float VERSION_2_0 = 2.0f;
    private static final float VERSION_2_1 = 2.1f;
    private static final float VERSION_2_11 = 2.11f;
    private static final float VERSION_2_12 = 2.12f;
    private static final float VERSION_2_2 = 2.2f;
    private static final float VERSION_2_21 = 2.21f;
    private static final float VERSION_2_22 = 2.22f;
    private static final float VERSION_2_3 = 2.3f;
    private static final float VERSION_2_31 = 2.31f;
    private static final float VERSION_2_32 = 2.32f;
    private static final float VERSION_3_0 = 3.0f;
    private static final float VERSION_4_1 = 4.1f;
    private static final float VERSION_4_2 = 4.2f;
    private static final float VERSION_4_3 = 4.3f;
    private static final float VERSION_5_1 = 5.1f;
    private static final float VERSION_5_2 = 5.2f;
    private static final float VERSION_6_0 = 6.0f;
    private static final float VERSION_7_0 = 7.0f;
    // 最近一次上报的节点
    private static float currentStage;
    /**
     * Shared by reportStage6 and reportStage6Lite, so whichever runs first sends the only stage 6
     * event.
     */
    private static final AtomicBoolean stage6Sent = new AtomicBoolean(false);
    private static final AtomicBoolean stage7Sent = new AtomicBoolean(false);
    /**
     * Shared by all three stage 4 variants, so only the first of them to run is sent.
     */
    private static final AtomicBoolean stage4Sent = new AtomicBoolean(false);
    /**
     * Shared by both stage 5 variants in the same way as the stage 4 flag.
     */
    private static final AtomicBoolean stage5Sent = new AtomicBoolean(false);
    /**
     * Set by markFirstTime and zero until then. It is the base of the first duration in
     * attachTimings.
     */
    private static long firstMarkMillis;
    /**
     * Set by markSecondTime. attachTimings adds the second duration only while this is above zero.
     */
    private static long secondMarkMillis;
    /**
     * Boxed so that null can mean the setting has not been read yet, as isEnabled relies on.
     */
    private static Boolean cachedEnabled;

    public static void reportStage1() {
        JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        AnalyticsHelper.trackEvent(eventKey, jsonObject);
        currentStage = VERSION_1_0;
        // Marked after sending, so the stage 1 payload has no durations. Later timed stages
        // measure from this point.
        markFirstTime();
    }

    public static void reportStage2() {
        JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        AnalyticsHelper.trackEvent(eventKey, jsonObject);
        currentStage = VERSION_2_0;
    }

    public static void reportStage2_1() {
        // Uses event code 50 like the other stage 2 step reports. attachExtras skips the empty
        // extras argument, so only the target field can be added.
        JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        attachExtras(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        AnalyticsHelper.trackEvent(eventKey, jsonObject);
        currentStage = VERSION_2_1;
    }

    public static void reportChoiceStage2_11(boolean isCorrect) {
        JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        attachExtras(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), isCorrect ? StringDecoder.decode(new byte[]{44,-63,69,-73,77,-34,}, new byte[]{}) : StringDecoder.decode(new byte[]{-58,-17,-78,-125,-101,-7,}, new byte[]{}));
        AnalyticsHelper.trackEvent(eventKey, jsonObject);
        // A correct answer records 2.11 and a wrong one 2.12, so currentStage keeps the outcome as
        // well as the step.
        if (isCorrect) {
            currentStage = VERSION_2_11;
        } else {
            currentStage = VERSION_2_12;
        }
    }

    public static void reportStage2_2() {
        JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        attachExtras(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        AnalyticsHelper.trackEvent(eventKey, jsonObject);
        currentStage = VERSION_2_2;
    }

    public static void reportChoiceStage2_21(boolean isCorrect) {
        JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        attachExtras(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), isCorrect ? StringDecoder.decode(new byte[]{-108,-15,-3,-121,-11,-18,}, new byte[]{}) : StringDecoder.decode(new byte[]{70,-14,50,-98,27,-28,}, new byte[]{}));
        AnalyticsHelper.trackEvent(eventKey, jsonObject);
        if (isCorrect) {
            currentStage = VERSION_2_21;
        } else {
            currentStage = VERSION_2_22;
        }
    }

    public static void reportStage2_3() {
        JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        attachExtras(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        AnalyticsHelper.trackEvent(eventKey, jsonObject);
        currentStage = VERSION_2_3;
    }

    public static void reportChoiceStage2_31(boolean isCorrect) {
        JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        attachExtras(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), isCorrect ? StringDecoder.decode(new byte[]{43,10,66,124,74,21,}, new byte[]{}) : StringDecoder.decode(new byte[]{64,96,52,12,29,118,}, new byte[]{}));
        AnalyticsHelper.trackEvent(eventKey, jsonObject);
        if (isCorrect) {
            currentStage = VERSION_2_31;
        } else {
            currentStage = VERSION_2_32;
        }
    }

    public static void reportStage3() {
        JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
        AnalyticsHelper.trackEvent(eventKey, jsonObject);
        currentStage = VERSION_3_0;
        // Starts the second clock that attachTimings uses for every later timed stage.
        markSecondTime();
    }

    public static void reportStage4_1() {
        // compareAndSet lets only the first caller across threads send. Because the flag is
        // shared, reportStage4_2 and reportStage4_3 do nothing after this one has run, and the
        // reverse also holds.
        if (stage4Sent.compareAndSet(false, true)) {
            JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            attachTimings(jsonObject);
            AnalyticsHelper.trackEvent(eventKey, jsonObject);
            currentStage = VERSION_4_1;
        }
    }

    public static void reportStage4_2() {
        if (stage4Sent.compareAndSet(false, true)) {
            JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            attachTimings(jsonObject);
            AnalyticsHelper.trackEvent(eventKey, jsonObject);
            currentStage = VERSION_4_2;
        }
    }

    public static void reportStage4_3() {
        if (stage4Sent.compareAndSet(false, true)) {
            JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            attachTimings(jsonObject);
            AnalyticsHelper.trackEvent(eventKey, jsonObject);
            currentStage = VERSION_4_3;
        }
    }

    public static void reportStage5_1(boolean status) {
        if (stage5Sent.compareAndSet(false, true)) {
            JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            attachTimings(jsonObject);
            try {
                // A failed put is only printed, and the event is still sent without the status
                // field.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnalyticsHelper.trackEvent(eventKey, jsonObject);
            currentStage = VERSION_5_1;
        }
    }

    public static void reportStage5_2(boolean status) {
        if (stage5Sent.compareAndSet(false, true)) {
            JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            attachTimings(jsonObject);
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnalyticsHelper.trackEvent(eventKey, jsonObject);
            currentStage = VERSION_5_2;
        }
    }

    public static void reportStage6() {
        if (stage6Sent.compareAndSet(false, true)) {
            JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            attachTimings(jsonObject);
            AnalyticsHelper.trackEvent(eventKey, jsonObject);
            currentStage = VERSION_6_0;
        }
    }

    /**
     * Uses the same one-shot flag as reportStage6 but attaches no durations, while still setting
     * currentStage to 6.0.
     */
    public static void reportStage6Lite() {
        if (stage6Sent.compareAndSet(false, true)) {
            JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            AnalyticsHelper.trackEvent(eventKey, jsonObject);
            currentStage = VERSION_6_0;
        }
    }

    public static void reportStage7(String errorInfo) {
        // The failure stage is dropped once stage 6 or an earlier failure has been recorded. The
        // float comparison works because every stage constant below VERSION_6_0 is numerically
        // smaller than 6.0.
        if (currentStage >= VERSION_6_0) {
            return;
        }
        // The flag is never cleared, so at most one failure event per process reaches
        // AnalyticsHelper.
        if (stage7Sent.compareAndSet(false, true)) {
            JSONObject jsonObject = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
            attachTimings(jsonObject);
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnalyticsHelper.trackEvent(eventKey, jsonObject);
            currentStage = VERSION_7_0;
        }
    }

    /**
     * Builds the base payload that every report uses: page, numeric event code and the cached
     * enabled flag. If a put throws, the fields added before it remain and the partial object is
     * still returned.
     */
    private static JSONObject buildEvent(String currentPage, int event) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentPage);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isEnabled());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Adds target and extras only when each one is non-empty, so either can be written alone. Any
     * exception is printed, and the object keeps whatever was added before it.
     */
    private static void attachExtras(JSONObject jsonObject, String target, String extras) {
        if (jsonObject == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(target)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), target);
            }
            if (!TextUtils.isEmpty(extras)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extras);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void attachTimings(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            // Example: stage 1 at 1000 ms, stage 3 at 4000 ms and stage 6 at 9000 ms give
            // durations of 8000 and 5000. Before markFirstTime runs, the first value equals now,
            // because firstMarkMillis is still zero.
            long now = System.currentTimeMillis();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - firstMarkMillis);
            if (secondMarkMillis > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - secondMarkMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isEnabled() {
        // Reads AppSettings once per process and reuses the answer, so later changes to the launch
        // state do not appear in events.
        if (cachedEnabled == null) {
            cachedEnabled = AppSettings.getInstance().checkLaunchState();
        }
        return cachedEnabled;
    }

    /**
     * Each call overwrites the earlier mark, so every timed stage after it measures from the
     * latest call.
     */
    public static void markFirstTime() {
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        firstMarkMillis = System.currentTimeMillis();
    }

    /**
     * Works like markFirstTime. Calling it again moves the base of the second duration for all
     * later timed stages.
     */
    public static void markSecondTime() {
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        secondMarkMillis = System.currentTimeMillis();
    }
}
