/*
 * Static front over HandlerUtils. Every method here sends the runnable to the main thread:
 * runDelayed after delayMillis, and the others right away, with the flag choosing between running
 * inline and posting when the caller is already on the main thread.
 */
package unnamed;

/**
 * 线程切换：主线程任务交给 {@link HandlerUtils}
 */
public class BackgroundExecutor {

    private BackgroundExecutor() {
    }

    /** 投递到主线程执行 */
    public static void post(Runnable runnable) {
        HandlerUtils.runOnMainThread(runnable);
    }

    /** 投递到主线程执行，asyncWhenMainThread 为 false 时在主线程上直接执行 */
    public static void post(Runnable runnable, boolean asyncWhenMainThread) {
        HandlerUtils.runOnMainThread(runnable, asyncWhenMainThread);
    }

    /** 在主线程执行，当前已在主线程时直接执行 */
    public static void execute(Runnable runnable) {
        HandlerUtils.runOnMainThread(runnable, false);
    }

    /**
     * Behaves like post with the same flag; execute without a flag passes false.
     */
    public static void execute(Runnable runnable, boolean asyncWhenMainThread) {
        HandlerUtils.runOnMainThread(runnable, asyncWhenMainThread);
    }

    public static void runOnMain(Runnable runnable) {
        HandlerUtils.runOnMainThread(runnable);
    }

    /**
     * The delay is in milliseconds and goes straight to HandlerUtils.postToMainDelayed.
     */
    public static void runDelayed(Runnable runnable, long delayMillis) {
        HandlerUtils.postToMainDelayed(runnable, delayMillis);
    }

    /** 投递到主线程执行 */
    public static void run(Runnable runnable) {
        HandlerUtils.runOnMainThread(runnable);
    }
}
