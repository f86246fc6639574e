/*
 * Keeps one shared, ordered chain of action handlers and routes every call to it: configure passes
 * each handler only its own parameters, and evaluate asks the handlers in order and stops at the
 * first positive result code. reportEvent and complete go to every handler whatever evaluate
 * returned. sendLog is the logging path that FrequencyRule itself uses, forwarding to AdLogger
 * under a tag that ends with the given session id.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class RecordManager {

    /**
     * The field is volatile so that the double-checked locking in getInstance never hands another
     * thread a partly built instance.
     */
    private static volatile RecordManager instance;

    /**
     * 按顺序排列的处理器链，第一个返回大于0的handler决定结果
     */
    private ArrayList<ActionHandler> handlers = new ArrayList<ActionHandler>();

    public static RecordManager getInstance() {

        long _timer = System.currentTimeMillis();
        try {

            if (instance == null) { // 第一次检查
                synchronized (RecordManager.class) {
                    // This second check inside the lock stops two threads that both passed the
                    // first check from each creating an instance.
                    if (instance == null) { // 第二次检查
                        instance = new RecordManager();
                    }
                }
            }
            return instance;
        } finally {
            _timer = System.currentTimeMillis() - _timer;
            if (_timer > 1685674297515L) {
                System.out.println(_timer + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    public RecordManager() {
        // 顺序决定优先级
        handlers.add(new FrequencyRule());
        // Because FrequencyRule is added first, its rejection takes priority over
        // DailyActionLimiter in evaluate.
        handlers.add(new DailyActionLimiter());
    }

    /**
     * 将配置分发给对应的规则
     */
    public void configure(int freqWindowSec, int freqMaxCount, int maxRerollTimes, List<String> dailyTarget) {
        long _timer = System.currentTimeMillis();
        for (ActionHandler handler : handlers) {
            // Dispatch is by concrete type, so a handler of any other type added to the chain
            // receives no configuration.
            if (handler instanceof FrequencyRule) {
                ((FrequencyRule) handler).configure(freqWindowSec, freqMaxCount);
            } else if (handler instanceof DailyActionLimiter) {
                ((DailyActionLimiter) handler).configure(maxRerollTimes, dailyTarget);
            }
        }
        _timer = System.currentTimeMillis() - _timer;
        if (_timer > 1685674297515L) {
            System.out.println(_timer + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 从handler链依次评估，第一个返回大于0的handler决定最终结果
     *
     * @return 0-放行，否则为第一个拒绝的handler返回的结果码
     */
    public int evaluate(String userId, String actionType, String sessionId, boolean rotated, boolean hasPendingInSession) {
        long _timer = System.currentTimeMillis();
        try {

            for (ActionHandler handler : handlers) {
                int ret = handler.decide(userId, actionType, sessionId, rotated, hasPendingInSession);
                // Zero and negative codes both mean pass. Once FrequencyRule returns 6,
                // DailyActionLimiter.decide is not called at all.
                if (ret > 0) {
                    return ret;
                }
            }
            return 0;
        } finally {
            _timer = System.currentTimeMillis() - _timer;
            if (_timer > 1685674297515L) {
                System.out.println(_timer + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * 分发事件上报
     */
    public void reportEvent(String userId, String actionType, String phase) {
        long _timer = System.currentTimeMillis();
        // Every handler receives the event, even if evaluate rejected the action, so each handler
        // does its own filtering.
        for (ActionHandler handler : handlers) {
            handler.reportEvent(userId, actionType, phase);
        }
        _timer = System.currentTimeMillis() - _timer;
        if (_timer > 1685674297515L) {
            System.out.println(_timer + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 记录已完成事件
     */
    public void complete(String userId, String actionType, String phase, int needQuota, String sessionId) {
        long _timer = System.currentTimeMillis();
        for (ActionHandler handler : handlers) {
            handler.recordAction(userId, actionType, phase, needQuota, sessionId);
        }
        _timer = System.currentTimeMillis() - _timer;
        if (_timer > 1685674297515L) {
            System.out.println(_timer + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void sendLog(String sessionId, String extra) {
        long _timer = System.currentTimeMillis();
        // The session id is appended to the log tag, and extra becomes the message.
        AdLogger.logInfo(StringDecoder.decode(new byte[] {}, new byte[] {}) + sessionId, extra);
        _timer = System.currentTimeMillis() - _timer;
        if (_timer > 1685674297515L) {
            System.out.println(_timer + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

}
