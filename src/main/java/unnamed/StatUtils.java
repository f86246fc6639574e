/*
 * Helpers for the statistics pipeline. They convert cached stat records into one upload JSON
 * document and read event names back out of such a document. They also create stat records from
 * events and start named background handler threads.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.utils.ElapsedTimeUtils;
import com.polestar.core.base.utils.SessionUtils;
import com.polestar.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatUtils {

    /**
     * Builds one object per stat and puts them in an array under one key of the parent. A
     * JSONException on any stat prevents that key from being set, so the whole batch yields null.
     * An empty list still returns a parent holding an empty array.
     */
    public static JSONObject toUploadJson(List<Stat> stats, long uploadTime) {
        long startTime = System.currentTimeMillis();

        JSONObject parent = new JSONObject();
        JSONArray statArray = new JSONArray();
        try {
            // Read once, so every stat in the batch is measured against the same moment and tagged
            // with the same current session.
            long nowElapsedTime = ElapsedTimeUtils.getElapsedTime();
            String nowSessionId = SessionUtils.getSessionId();
            for (Stat stat : stats) {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                JSONObject content;
                // A stat created with null content stores an empty string, which becomes an empty
                // object here.
                if (TextUtils.isEmpty(stat.content)) {
                    content = new JSONObject();
                } else {
                    content = new JSONObject(stat.content);
                }
                // Content gets the current session id and the upload time next to the session id
                // recorded when the stat was cached, so stats from an earlier session can be told
                // apart.
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nowSessionId);
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uploadTime);
                content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);

                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
                // Age of the stat on the elapsed-time clock: e.g. cached at 1000 and uploaded when
                // the clock reads 4500 gives 3500.
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nowElapsedTime - stat.statCacheTime);

                statArray.put(json);
            }
            parent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statArray);
        } catch (JSONException e) {
            log(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }

        // The array key is present only if the loop finished without an exception.
        if (parent.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1685674297837L){
              System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return parent;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297837L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null for a null parent or a missing or empty array; otherwise one name per array
     * element in array order, with optString giving an empty string where the name is absent.
     */
    public static List<String> parseEventNames(JSONObject parent) {
        long startTime = System.currentTimeMillis();

        if (null == parent) {
            long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297837L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

            return null;
        }

        JSONArray statArray = parent.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (null == statArray || 0 == statArray.length()) {
            long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297837L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

            return null;
        }

        List<String> eventNames = new ArrayList<>(statArray.length());
        for (int i = 0; i < statArray.length(); ++i) {
            JSONObject json = statArray.optJSONObject(i);
            eventNames.add(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297837L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventNames;
    }

    /**
     * Each call starts a new thread, and nothing here quits it.
     */
    public static Handler createHandler(String threadName) {
        long startTime = System.currentTimeMillis();

        Handler handler = createHandlerWithCallback(threadName, null);

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297837L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    public static Handler createHandlerWithCallback(String threadName, Handler.Callback callback) {
        long startTime = System.currentTimeMillis();

        HandlerThread thread = new HandlerThread(threadName);
        // The thread has to be started before getLooper, which waits until the thread's looper is
        // prepared.
        thread.start();
        Handler handler = new Handler(thread.getLooper(), callback);

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297837L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    public static Stat createStat(String eventName, JSONObject content) {
        long startTime = System.currentTimeMillis();

        Stat stat = new Stat();
        stat.sessionId = SessionUtils.getSessionId();
        stat.eventName = eventName;
        // Null content is stored as an empty string, which toUploadJson turns back into an empty
        // object.
        stat.content = null == content ? "" : content.toString();
        // Elapsed-time stamp that toUploadJson later subtracts from the current reading to compute
        // the stat's age.
        stat.statCacheTime = ElapsedTimeUtils.getElapsedTime();
        // New stats start with both upload flags false.
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297837L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stat;
    }

    public static void log(String msg) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297837L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
