/*
 * Requests one statistics flush, passing an int reason code.
 */
package unnamed;

/**
 * 安排一次统计上报
 */
public interface FlushScheduler {

    void schedule(int reason);
}
