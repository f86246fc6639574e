/*
 * Runs all stat-cache work on one Handler. The request methods only build a payload and post a
 * message; handleMessage then runs each message in order. There are four message kinds: clear the
 * cache, pass uploaded event names to the repository, save one Stat, and check whether to flush. A
 * flush check counts the cached rows and notifies the FlushScheduler. When the count reaches the
 * threshold, it drains every row inside a Room transaction, with this object as the Callable, and
 * hands the rows to StatBatchUploader. A SQLite lock error is retried at most twice, after 3 s and
 * then 5 s. Full-disk and I/O errors are printed and the message is dropped.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.services.IModuleSceneAdService;
import com.polestar.core.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Serves both as the Handler callback and as the Callable that the flush-check case passes to
 * runInTransaction.
 */
final class StatCacheHandler implements Handler.Callback, Callable {

    /**
     * A retried message keeps its code; only its obj is swapped for a RetryEnvelope, so each case
     * in dispatchMessage unwraps the payload itself.
     */
    private static final int MSG_CLEAR_CACHE    = 101;
    private static final int MSG_UPLOAD_BATCH   = 102;
    private static final int MSG_FLUSH_CHECK    = 103;
    private static final int MSG_SAVE_STAT      = 104;

    /**
     * Set only after the wrapper runnable is installed. A null field or a reflection failure
     * leaves it false, so the next message tries again.
     */
    private volatile boolean          trackerHooked = false;
    /**
     * May be null; the flush-check case checks it before use.
     */
    private final FlushScheduler cacheListener;
    private final StatBatchUploader    batchUploader;
    private final Handler            handler;

    // -----------------------------------------------------------------------
    // Constructor
    // -----------------------------------------------------------------------

    StatCacheHandler(StatConfig sender, FlushScheduler listener) {
        this.batchUploader = new StatBatchUploader(sender);
        this.cacheListener = listener;
        // Registers this object as the callback, so every message posted below arrives at
        // handleMessage.
        this.handler = StatUtils.createHandlerWithCallback(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    // -----------------------------------------------------------------------
    // Public send methods
    // -----------------------------------------------------------------------

    /** Request to delete all cached stats. */
    void requestClearCache() {
        long startMs = System.currentTimeMillis();
        // Carries no payload. The cache is cleared later on the handler thread, so this returns
        // before the rows are gone.
        Message msg = handler.obtainMessage(MSG_CLEAR_CACHE);
        handler.sendMessage(msg);
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1685674297838L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Request to upload a batch of events. */
    void requestUpload(JSONObject batch) {
        long startMs = System.currentTimeMillis();
        JSONObject prepared = com.polestar.core.base.net.JsonUtils.prepare(batch);
        // The prepared object, not the caller's batch, becomes the message payload.
        Message msg = handler.obtainMessage(MSG_UPLOAD_BATCH, prepared);
        handler.sendMessage(msg);
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1685674297838L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Request an immediate flush attempt. */
    void requestFlush() {
        long startMs = System.currentTimeMillis();
        // A threshold of 0 means any nonzero row count leads to a drain and upload.
        requestFlushCheck(0);
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1685674297838L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Request a flush check with a custom batch-size threshold.
     *
     * @param threshold minimum number of cached rows to trigger a flush
     */
    void requestFlushCheck(int threshold) {
        long startMs = System.currentTimeMillis();
        // Boxed because Message.obj holds an Object; dispatchMessage unboxes it with an int cast.
        Message msg = handler.obtainMessage(MSG_FLUSH_CHECK, Integer.valueOf(threshold));
        handler.sendMessage(msg);
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1685674297838L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Save a standalone stat record. */
    void saveStat(String eventName, JSONObject properties) {
        long startTimestamp = System.currentTimeMillis();
        // The Stat is built on the caller's thread; only the database insert is deferred to the
        // handler.
        Stat stat = StatUtils.createStat(eventName, properties);
        Message msg = handler.obtainMessage(MSG_SAVE_STAT, stat);
        handler.sendMessage(msg);
        long elapsed = System.currentTimeMillis() - startTimestamp;
        if (elapsed > 1685674297838L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // -----------------------------------------------------------------------
    // Handler.Callback
    // -----------------------------------------------------------------------

    @Override
    public boolean handleMessage(Message msg) {
        
        long startMs = System.currentTimeMillis();
        // A null message returns before the invalidation hook is attempted.
        if (msg == null) {
            long durationMs = System.currentTimeMillis() - startMs;
            if (durationMs > 1685674297838L) {
                System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // Wrap the invalidation tracker's refresh runnable once
        installInvalidationHook();

        try {
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // Re-posts a fresh copy, because the message being handled is still in use and is
            // recycled by the Looper after dispatch.
            retryOnLock(Message.obtain(msg), e);
        } catch (SQLiteFullException e) {
            // Full-disk and I/O errors get no retry; the message's work is lost.
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }

        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1685674297838L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns false on every path, so the Handler's own handleMessage is also given the
        // message.
        return false;
    }

    // -----------------------------------------------------------------------
    // Callable — runs inside Room transaction, drains all cached stats
    // -----------------------------------------------------------------------

    @Override
    public Object call() throws Exception {
        long startMs = System.currentTimeMillis();
        // Runs inside runInTransaction, so the read and the delete in drainStats commit together
        // or roll back together.
        List<Stat> cachedStats = drainStats();
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1685674297838L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedStats;
    }

    public List<Stat> drainStats() throws Exception {
        
        long startTimestamp = System.currentTimeMillis();
        // Return all currently cached stats and delete them from the DB
        List<String> deletedSessionIds;
        List<Stat> cachedStats;

        // Called before every read; the clear case also calls it after clearing.
        com.polestar.core.statistics.cache.repository.StatRepository.getInstance().prepare();

        try {
            cachedStats = com.polestar.core.statistics.cache.repository.StatRepository.getInstance().getAll();
        } catch (Exception e) {
            // A failed read is treated as an empty cache: nothing is deleted and an empty list is
            // returned.
            cachedStats = new ArrayList<>();
            AppLogger.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        deletedSessionIds = new ArrayList<>();
        if (cachedStats.isEmpty()) {
            long durationMs = System.currentTimeMillis() - startTimestamp;
            if (durationMs > 1685674297838L) {
                System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedStats;
        }

        // Collects the sessionId of each row and deletes them all in one call. The rows leave the
        // database before StatBatchUploader sends them.
        for (Stat item : cachedStats) {
            deletedSessionIds.add(item.sessionId);
        }
        com.polestar.core.statistics.cache.repository.StatRepository.getInstance().deleteBySessionIds(deletedSessionIds);

        long durationMs = System.currentTimeMillis() - startTimestamp;
        if (durationMs > 1685674297838L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedStats;
    }

    // -----------------------------------------------------------------------
    // Private helpers
    // -----------------------------------------------------------------------

    /**
     * Wrap Room's {@code InvalidationTracker} refresh runnable so that
     * exceptions thrown while it runs are logged instead of propagating.
     */
    private void installInvalidationHook() {
        long startMs = System.currentTimeMillis();
        if (trackerHooked) {
            long durationMs = System.currentTimeMillis() - startMs;
            if (durationMs > 1685674297838L) {
                System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            InvalidationTracker tracker = com.polestar.core.statistics.cache.repository.StatRepository.getDatabase().getInvalidationTracker();
            // The field is looked up by name on the tracker's runtime class and made accessible
            // before it is read.
            Field refreshField = tracker.getClass()
                    .getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            refreshField.setAccessible(true);
            final Runnable originalRunnable = (Runnable) refreshField.get(tracker);
            // The flag stays false here, so the hook is attempted again on the next message.
            if (originalRunnable == null) {
                long durationMs = System.currentTimeMillis() - startMs;
                if (durationMs > 1685674297838L) {
                    System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The wrapper catches Exception from the original runnable and logs it; Errors still
            // propagate.
            refreshField.set(tracker, new Runnable() {
                @Override
                public void run() {
                    long ts = System.currentTimeMillis();
                    try {
                        originalRunnable.run();
                    } catch (Exception e) {
                        AppLogger.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }
                    long duration = System.currentTimeMillis() - ts;
                    if (duration > 1685674297838L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            trackerHooked = true;
        } catch (Exception e) {
            // A reflection failure is logged and leaves trackerHooked false.
            AppLogger.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1685674297838L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Dispatch a {@link Handler.Callback} message to the appropriate handler.
     */
    private void dispatchMessage(Message msg) {
        long startMs = System.currentTimeMillis();
        Object payload = msg.obj;

        switch (msg.what) {

            case MSG_CLEAR_CACHE: {
                // Ignores any payload; clears the repository, then prepares it again.
                com.polestar.core.statistics.cache.repository.StatRepository.getInstance().clear();
                com.polestar.core.statistics.cache.repository.StatRepository.getInstance().prepare();
                StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            }

            case MSG_UPLOAD_BATCH: {
                JSONObject batch;
                // A RetryEnvelope here means the message has already failed on a lock once.
                if (payload != null && (payload instanceof RetryEnvelope)) {
                    batch = (JSONObject) ((RetryEnvelope) payload).payload;
                } else {
                    batch = (JSONObject) payload;
                }
                List<String> names = StatUtils.parseEventNames(batch);

                // A null or empty name list makes no database change.
                if (names != null && !names.isEmpty()) {
                    com.polestar.core.statistics.cache.repository.StatRepository.getInstance().batchUpdate(names);
                    StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + names);
                }
                break;
            }

            case MSG_FLUSH_CHECK: {
                StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int batchSizeThreshold = 0;
                if (payload != null && (payload instanceof RetryEnvelope)) {
                    // Unboxes the Integer posted by requestFlushCheck, or the one carried in a
                    // RetryEnvelope.
                    batchSizeThreshold = (int) ((RetryEnvelope) payload).payload;
                } else {
                    batchSizeThreshold = (int) payload;
                }

                int currentCount = 0;
                try {
                    // If counting fails, currentCount stays 0, so the check acts as if the cache
                    // were empty: no scheduling and no upload.
                    currentCount = com.polestar.core.statistics.cache.repository.StatRepository.getInstance().count();
                } catch (Exception e) {
                    AppLogger.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }

                // Notify the scheduler about the current backlog
                FlushScheduler listener = this.cacheListener;
                if (listener != null && currentCount != 0) {
                    listener.schedule(2);
                }

                // Example: with threshold 50, a count of 30 schedules but stops here, while a
                // count of 60 goes on to upload. A count of 0 does neither.
                if (currentCount == 0 || currentCount < batchSizeThreshold) {
                    break;
                }

                // When the service reports the Android ID as disabled, rows stay cached and only a
                // log line is written.
                if (!com.polestar.core.base.services.ServiceManager.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
                    try {
                        // runInTransaction calls call(), which runs drainStats. A
                        // SQLiteDatabaseLockedException escapes to handleMessage for a retry;
                        // SQLiteFullException is printed here.
                        List<Stat> batch = (List<Stat>) com.polestar.core.statistics.cache.repository.StatRepository.getDatabase().runInTransaction(this);
                        // uploadBatch sends nothing for a null or empty list.
                        batchUploader.uploadBatch(batch);
                        StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + batch);
                    } catch (SQLiteFullException e) {
                        e.printStackTrace();
                    }
                } else {
                    StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            }

            case MSG_SAVE_STAT: {
                Stat stat = null;
                if (payload != null && (payload instanceof RetryEnvelope)) {
                    // Unwraps a retried Stat so that the original record is inserted.
                    stat = (Stat) ((RetryEnvelope) payload).payload;
                } else {
                    stat = (Stat) payload;
                }

                try {
                    com.polestar.core.statistics.cache.repository.StatRepository.getInstance().insert(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }

                // Logged even when the insert failed with SQLiteFullException.
                StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
                break;
            }

            default:
                break;
        }

        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1685674297838L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When a SQLite lock error occurs, wrap the message payload in a
     * {@link RetryEnvelope} and re-post it after 3 s; when an already wrapped
     * message fails again, end the open transaction and re-post after 5 s.
     * Any other envelope rethrows the error.
     */
    private void retryOnLock(Message msg, SQLiteDatabaseLockedException e) {
        // Trace: the first failure wraps the payload with count 1 and waits 3 s. The second finds
        // count 1, raises it to 2 and waits 5 s. A third finds 2 and rethrows out of
        // handleMessage.
        long startMs = System.currentTimeMillis();
        Object payload = msg.obj;

        if (payload instanceof RetryEnvelope) {
            final RetryEnvelope envelope = (RetryEnvelope) payload;
            if (envelope.retryCount != 1) {
                long durationMs = System.currentTimeMillis() - startMs;
                if (durationMs > 1685674297838L) {
                    System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            // Already retried once — wait longer, and rethrow if it fails again
            envelope.retryCount++;
            com.polestar.core.statistics.cache.repository.StatRepository.getDatabase().endTransaction();
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(msg, 5000L);
        } else {
            // First retry — wrap and wait a bit before retrying
            final RetryEnvelope envelope2 = new RetryEnvelope();
            envelope2.retryCount = 1;
            envelope2.payload = payload;
            // msg.what is unchanged, so the retried message reaches the same case in
            // dispatchMessage, which unwraps the envelope.
            msg.obj = envelope2;
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(msg, 3000L);
        }

        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1685674297838L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // -----------------------------------------------------------------------
    // Inner wrapper class for retry operations
    // -----------------------------------------------------------------------

    private static class RetryEnvelope {
        /**
         * 1 after the first lock failure and 2 after the second; dispatchMessage never reads it.
         */
        int retryCount;
        Object payload;
    }
}
