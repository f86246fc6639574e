/*
 * Caps how many rotated actions each user may take per day for the configured action types. decide
 * checks the day's count for the user and action type, and marks the session as rotated when the
 * action is allowed. recordAction later counts the action only for a session that decide marked,
 * so the count grows at most once per allowed decide. Counts live in memory, keyed by user and
 * action type, and are cleared lazily on the first call after the local date changes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 每日次数限制：对配置的动作类型，每个用户每天的换一换（rotated）次数不超过 maxRerollTimes
 */
public class DailyActionLimiter implements ActionHandler {

    private int maxRerollTimes = 0;          // 0表示未配置，放行

    /**
     * Action types the cap applies to; any other type is always allowed.
     */
    private final Set<String> dailyTarget = new HashSet<String>();

    /**
     * Sessions allowed by decide but not yet recorded; recordAction removes its session, so a
     * second record for the same session adds nothing.
     */
    private final Set<String> rotatedSessions = new HashSet<String>();

    /**
     * Per-user, per-action-type counts for countDay only.
     */
    private final Map<String, Integer> counts = new HashMap<String, Integer>();

    private String countDay;

    /**
     * Replaces the target set with a copy of the given list, and null leaves it empty; a
     * maxRerollTimes of 0 or below disables the cap entirely.
     */
    public void configure(int maxRerollTimes, List<String> dailyTarget) {
        this.maxRerollTimes = maxRerollTimes;
        this.dailyTarget.clear();
        if (dailyTarget != null) {
            this.dailyTarget.addAll(dailyTarget);
        }
    }

    private boolean isEnabled(String actionType) {
        return maxRerollTimes > 0 && dailyTarget.contains(actionType);
    }

    @Override
    public int decide(String userId, String actionType, String sessionId, boolean rotated, boolean hasPendingInSession) {
        // Non-rotated actions are never limited or counted.
        if (!isEnabled(actionType) || !rotated) {
            return 0; // 放行
        }
        resetIfNewDay();
        Integer count = counts.get(buildKey(userId, actionType));
        // With maxRerollTimes 3, a count of 3 logs the count for the session and returns 7 without
        // marking the session; a count of 2, or no count yet, lets the action through.
        if (count != null && count >= maxRerollTimes) {
            RecordManager.getInstance().sendLog(sessionId, StringDecoder.decode(new byte[] {}, new byte[] {}) + count);
            return 7; // 当日次数已满
        }
        rotatedSessions.add(sessionId);
        return 0;
    }

    @Override
    public void reportEvent(String userId, String actionType, String phase) {
    }

    @Override
    public void recordAction(String userId, String actionType, String phase, int needQuota, String sessionId) {
        if (!isEnabled(actionType) || !rotatedSessions.remove(sessionId)) {
            return;
        }
        resetIfNewDay();
        String key = buildKey(userId, actionType);
        Integer count = counts.get(key);
        counts.put(key, count == null ? 1 : count + 1);
    }

    private void resetIfNewDay() {
        // The local date in yyyyMMdd form; when it differs from countDay every count is dropped,
        // so limits restart at the first decide or record of a new day.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (!today.equals(countDay)) {
            countDay = today;
            counts.clear();
        }
    }

    private String buildKey(String userId, String actionType) {
        // The key joins userId and actionType with a decoded string between them.
        return userId + StringDecoder.decode(new byte[] {}, new byte[] {}) + actionType;
    }
}
