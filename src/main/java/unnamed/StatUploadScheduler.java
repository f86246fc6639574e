/*
 * Buffers statistics through a cache handler and requests uploads on a delayed background timer.
 * The constructor builds the cache handler with itself as the flush scheduler, starts a dedicated
 * handler thread, requests a cache clear and a flush check, then arms the timer. Each save stores
 * the stat, requests a flush check and arms the timer if it is not already pending. The scheduled
 * flag allows at most one pending timer run, and run clears it.
 */
package unnamed;

import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class StatUploadScheduler implements Runnable, StatSink, FlushScheduler {

    /**
     * Threshold passed to the flush check after every save.
     */
    private static final int MAX_BATCH_SIZE = 20;

    /**
     * Delay between arming the timer and run, 15 000 ms.
     */
    private static final long FLUSH_DELAY_MS = TimeUnit.SECONDS.toMillis(15);

    private final StatCacheHandler cacheHandler;

    private Handler localHandler;

    /**
     * Cleared by run on the handler thread while schedule may be called from other threads, hence
     * volatile.
     */
    private volatile boolean scheduled;

    public StatUploadScheduler(StatConfig controller) {
        cacheHandler = new StatCacheHandler(controller, this);
        localHandler = StatUtils.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cacheHandler.requestClearCache();
        cacheHandler.requestFlushCheck(1);

        // Arms the first timer, so a flush is requested 15 s after construction even if nothing is
        // saved.
        schedule(1);
    }

    @Override
    public void save(String eventName, JSONObject content) {
        long startTime = System.currentTimeMillis();

        cacheHandler.saveStat(eventName, content);

        cacheHandler.requestFlushCheck(MAX_BATCH_SIZE);

        // Arms the timer only if none is pending; a pending timer keeps its deadline, so a steady
        // stream of saves cannot postpone the flush indefinitely.
        schedule(3);

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297837L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long startTime = System.currentTimeMillis();

        cacheHandler.requestFlush();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297837L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();

        // Clearing the flag before requesting the flush lets any later schedule call arm the next
        // timer.
        scheduled = false;
        cacheHandler.requestFlush();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297837L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void schedule(int directive) {
        long startTime = System.currentTimeMillis();

        StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + directive);
        if (scheduled) {
            long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297837L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

            return;
        }

        scheduled = true;

        StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + directive);
        localHandler.postDelayed(this, FLUSH_DELAY_MS);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297837L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void add(JSONObject stat) {
        long startTime = System.currentTimeMillis();

        cacheHandler.requestUpload(stat);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297838L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void cancel() {
        long startTime = System.currentTimeMillis();

        // After cancel the flag stays true and the handler is null, so later schedule calls return
        // early and never post again.
        if (scheduled && null != localHandler) {
            localHandler.removeCallbacks(this);
            localHandler = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297838L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
