/*
 * Start, stop, pause and resume operations for timing how long something is used.
 */
package unnamed;

/**
 * 使用时长计时
 */
public interface UsageTracker {

    void startTiming();

    void stopTiming();

    void pause();

    void resume();
}
