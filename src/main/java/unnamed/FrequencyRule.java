/*
 * Enforces a sliding-window limit on how often one action type may run: when the window and the
 * limit are both positive, decide rejects once the completed actions inside the window plus the
 * still-pending ones reach the limit. The count is built in two steps, because reportEvent first
 * records a user/action key as pending and recordAction later turns that key into a timestamp.
 * decide then drops expired timestamps and compares the sum with the limit. The timestamps list
 * and the pending set live across calls and are not reset by configure.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class FrequencyRule implements ActionHandler {

    private int windowSeconds = 0;       // 0表示未配置，放行

    private int maxCount = 0;            // 0表示未配置，放行

    /**
     * Keys from buildKey for reported but not yet completed actions; being a set, repeated reports
     * for the same user and action type count once, and entries leave only when recordAction pairs
     * them, never through the time window.
     */
    private Set pendingKeys = new HashSet();

    /**
     * Completion times from SystemClock.elapsedRealtime in milliseconds, appended at the tail, so
     * the head is always the oldest entry.
     */
    private LinkedList<Long> timestamps = new LinkedList<Long>();

    private boolean enabled = false;     // configure设置windowSeconds>0 && maxCount>0时生效

    public void configure(int windowSeconds, int maxCount) {
        long _timer = System.currentTimeMillis();

        this.windowSeconds = windowSeconds;
        this.maxCount = maxCount;
        // Either value at zero or below switches the rule off entirely, and then decide,
        // reportEvent and recordAction all return early.
        this.enabled = windowSeconds > 0 && maxCount > 0;
        // Logs the new window, limit and resulting enabled state through RecordManager;
        // RecordManager's constructor does not call this, so there is no construction loop.
        RecordManager.getInstance().sendLog(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}) + windowSeconds + StringDecoder.decode(new byte[] {}, new byte[] {}) + maxCount + StringDecoder.decode(new byte[] {}, new byte[] {}) + (enabled ? StringDecoder.decode(new byte[] {91, 15, 62, 86, 46, 28}, new byte[] {})
                        : StringDecoder.decode(new byte[] {45, 9, 123, 101,
                        95, 33}, new byte[] {})) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        _timer = System.currentTimeMillis() - _timer;
        if (_timer > 1685674297515L) {
            System.out.println(_timer + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public int decide(String userId, String actionType, String sessionId, boolean rotated, boolean hasPendingInSession) {
        long _timer = System.currentTimeMillis();

        if (!enabled) {
            _timer = System.currentTimeMillis() - _timer;
            if (_timer > 1685674297516L) {
                System.out.println(_timer + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return 0; // 放行
        }

        // Only the one action type matching this decoded constant is limited; every other type
        // passes immediately without touching the counters.
        if (!StringDecoder.decode(new byte[] {}, new byte[] {}).equals(actionType)) {
            _timer = System.currentTimeMillis() - _timer;
            if (_timer > 1685674297516L) {
                System.out.println(_timer + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return 0;
        }

        // Rotated requests pass without eviction or counting.
        if (rotated) {
            _timer = System.currentTimeMillis() - _timer;
            if (_timer > 1685674297516L) {
                System.out.println(_timer + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return 0;
        }

        // Eviction must run first so that total only counts completions still inside the window.
        evictExpired();

        // Pending keys count as well as completed ones, so an action that has been reported but
        // not finished already uses up a slot.
        int total = timestamps.size() + pendingKeys.size();
        StringBuffer logContent = new StringBuffer(StringDecoder.decode(new byte[] {}, new byte[] {}));
        logContent.append(userId);
        logContent.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        logContent.append(timestamps.size());
        logContent.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        logContent.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        logContent.append(pendingKeys.size());
        logContent.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Example with window 60 and limit 3: two completions in the last 60 s plus one pending
        // key give total 3, and 3 >= 3 rejects.
        if (total >= maxCount) {
            logContent.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            RecordManager.getInstance().sendLog(StringDecoder.decode(new byte[] {}, new byte[] {}), logContent.toString());
            _timer = System.currentTimeMillis() - _timer;
            if (_timer > 1685674297516L) {
                System.out.println(_timer + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            // Any positive code counts as a rejection in RecordManager.evaluate; 6 is this rule's
            // code.
            return 6; // 超频拒绝
        }

        RecordManager.getInstance().sendLog(StringDecoder.decode(new byte[] {}, new byte[] {}), logContent.toString());

        _timer = System.currentTimeMillis() - _timer;
        if (_timer > 1685674297516L) {
            System.out.println(_timer + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return 0; // 放行
    }

    @Override
    public void reportEvent(String userId, String actionType, String phase) {
        long _timer = System.currentTimeMillis();

        if (!enabled) {
            _timer = System.currentTimeMillis() - _timer;
            if (_timer > 1685674297516L) {
                System.out.println(_timer + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // Only one phase registers a pending key; actionType is not filtered here, so keys for any
        // action type enter the set and count toward total.
        if (!StringDecoder.decode(new byte[] {}, new byte[] {}).equals(phase)) {
            _timer = System.currentTimeMillis() - _timer;
            if (_timer > 1685674297516L) {
                System.out.println(_timer + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        pendingKeys.add(buildKey(userId, actionType));

        _timer = System.currentTimeMillis() - _timer;
        if (_timer > 1685674297516L) {
            System.out.println(_timer + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void recordAction(String userId, String actionType, String phase, int needQuota, String sessionId) {
        long _timer = System.currentTimeMillis();

        if (!enabled) {
            _timer = System.currentTimeMillis() - _timer;
            if (_timer > 1685674297516L) {
                System.out.println(_timer + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[] {}, new byte[] {}).equals(phase)) {
            _timer = System.currentTimeMillis() - _timer;
            if (_timer > 1685674297516L) {
                System.out.println(_timer + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }

        // 配对成功才记入计数
        if (pendingKeys.remove(buildKey(userId, actionType))) {
            timestamps.offer(SystemClock.elapsedRealtime());
        }

        _timer = System.currentTimeMillis() - _timer;
        if (_timer > 1685674297516L) {
            System.out.println(_timer + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private void evictExpired() {
        long _timer = System.currentTimeMillis();

        Long head = timestamps.peekFirst();
        // An entry exactly windowSeconds*1000 ms old is evicted (>=); because the list is in time
        // order, the loop can stop at the first entry that is still inside the window.
        while (head != null && SystemClock.elapsedRealtime() - head >= windowSeconds * 1000) {
            timestamps.poll();
            head = timestamps.peekFirst();
        }

        _timer = System.currentTimeMillis() - _timer;
        if (_timer > 1685674297516L) {
            System.out.println(_timer + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private String buildKey(String userId, String actionType) {
        long _timer = System.currentTimeMillis();

        // The same user and action type always produce the same key, which is what lets
        // reportEvent and recordAction find each other's entry.
        String result = userId + StringDecoder.decode(new byte[] {}, new byte[] {}) + actionType;

        _timer = System.currentTimeMillis() - _timer;
        if (_timer > 1685674297516L) {
            System.out.println(_timer + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

}
