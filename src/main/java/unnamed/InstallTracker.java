/*
 * Watches ad clicks until the advertised app is installed and reports each such install. track
 * turns a PendingAdInfo into a ClickRecord keyed by package and wakes a background HandlerThread.
 * checkPending then drops expired records, reports and drops those whose package is now installed,
 * saves the remaining map to MMKV on a pooled thread, and checks again every minute until the map
 * is empty. The constructor reloads the saved map, and resume restarts the checks for it.
 * addRecord, checkPending and persist all hold this object's lock while they touch the shared
 * records map.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.polestar.core.adcore.core.AdConfig;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InstallTracker {
    
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    private static final String DEBUG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key under which persist writes the JSON of records.
     */
    private static final String CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Keyed by package name, so a second click on the same package replaces the earlier record and
     * its click time.
     */
    private final Map<String, ClickRecord> records = new HashMap<>();
    /**
     * MMKV store opened once in the constructor; it keeps the JSON of records between process
     * runs.
     */
    private final MMKV store;
    /**
     * Created lazily by the first schedule call and reused after that.
     */
    private DelayedWorker worker;

    /**
     * Holder idiom: the JVM creates INSTANCE when getInstance first touches this class, so the
     * constructor and its storage read run once, lazily, without explicit locking.
     */
    private static class InstanceHolder {
        private static final InstallTracker INSTANCE = new InstallTracker();
    }

    public static InstallTracker getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        InstallTracker instance = InstanceHolder.INSTANCE;
        long currentTimeMillisEnd = System.currentTimeMillis();
        long id = 1685674297513L + 1;
        if (currentTimeMillisEnd - currentTimeMillis > id) {
            System.out.println(currentTimeMillisEnd - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Runs on whichever thread first calls getInstance, so that thread does the MMKV read and JSON
     * parse. A missing or empty string leaves records empty. Text that does not parse as a map of
     * records is logged and ignored. A JSON null parses to null and also leaves the map empty.
     */
    private InstallTracker() {
        this.store = MmkvProvider.openStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String decodeString = this.store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(decodeString)) {
            try { // the hidden store and key are those other stores use too: another's value is no cache
                Map<String, ClickRecord> cache = GsonUtils.fromJson(decodeString, new TypeToken<Map<String, ClickRecord>>() {
                }.getType());
                if (cache != null) {
                    this.records.putAll(cache);
                }
            } catch (com.google.gson.JsonSyntaxException e) {
                AppLogger.logInfo(TAG, e.getMessage());
            }
        }
    }

    /**
     * Restarts checking for records loaded from storage. It does nothing when recording is off in
     * AdConfig or nothing is pending; otherwise schedule starts the worker if needed and queues an
     * immediate check.
     */
    public void resume() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AdConfig.getInstance().isRecordEnabled()) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillisEnd = System.currentTimeMillis();
            long id = 1685674297513L + 1;
            if (currentTimeMillisEnd - currentTimeMillis > id) {
                System.out.println(currentTimeMillisEnd - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        if (this.records.isEmpty()) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillisEnd2 = System.currentTimeMillis();
            long id2 = 1685674297513L + 1;
            if (currentTimeMillisEnd2 - currentTimeMillis > id2) {
                System.out.println(currentTimeMillisEnd2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        schedule();
        long currentTimeMillisEnd3 = System.currentTimeMillis();
        long id3 = 1685674297513L + 1;
        if (currentTimeMillisEnd3 - currentTimeMillis > id3) {
            System.out.println(currentTimeMillisEnd3 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point for a new click. Recording must be on in AdConfig. A null info is ignored, which
     * covers PendingAdInfo.create returning null for a missing bean or an empty package.
     */
    public void track(PendingAdInfo pendingAdInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AdConfig.getInstance().isRecordEnabled()) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillisEnd = System.currentTimeMillis();
            long id = 1685674297513L + 1;
            if (currentTimeMillisEnd - currentTimeMillis > id) {
                System.out.println(currentTimeMillisEnd - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        if (pendingAdInfo == null) {
            long currentTimeMillisEnd2 = System.currentTimeMillis();
            long id2 = 1685674297513L + 1;
            if (currentTimeMillisEnd2 - currentTimeMillis > id2) {
                System.out.println(currentTimeMillisEnd2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        addRecord(pendingAdInfo);
        long currentTimeMillisEnd3 = System.currentTimeMillis();
        long id3 = 1685674297513L + 1;
        if (currentTimeMillisEnd3 - currentTimeMillis > id3) {
            System.out.println(currentTimeMillisEnd3 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A package that is already installed at click time is logged and not recorded, so
     * checkPending never reports it as installed through this click. Otherwise a record with the
     * info's creation time and the bean as JSON replaces any earlier one for that package, and an
     * immediate check is queued. Nothing is written to storage here; the check's postPersist
     * writes the map.
     */
    private synchronized void addRecord(PendingAdInfo pendingAdInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        ClickRecord clickRecord = new ClickRecord();
        String packageName = pendingAdInfo.getPackageName();
        
        if (AppUtils.isAppInstalled(packageName)) {
            AppLogger.logInfo(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillisEnd = System.currentTimeMillis();
            long id = 1685674297513L + 1;
            if (currentTimeMillisEnd - currentTimeMillis > id) {
                System.out.println(currentTimeMillisEnd - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        clickRecord.setPackageName(packageName);
        clickRecord.setClickTime(pendingAdInfo.getCreateTime());
        clickRecord.setStatisticsJson(GsonUtils.toJson(pendingAdInfo.adBean));
        this.records.put(packageName, clickRecord);
        schedule();
        long currentTimeMillisEnd2 = System.currentTimeMillis();
        long id2 = 1685674297513L + 1;
        if (currentTimeMillisEnd2 - currentTimeMillis > id2) {
            System.out.println(currentTimeMillisEnd2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The first call builds the DelayedWorker and starts its thread; later calls reuse it. A check
     * is queued only when the map is non-empty, and it is posted with zero delay, which also
     * replaces any pending one-minute retry.
     */
    private void schedule() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.worker == null) {
            this.worker = new DelayedWorker(() -> checkPending());
            this.worker.initHandler();
        }
        if (!this.records.isEmpty()) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.worker.postTask(0);
        }
        long currentTimeMillisEnd = System.currentTimeMillis();
        long id = 1685674297513L + 1;
        if (currentTimeMillisEnd - currentTimeMillis > id) {
            System.out.println(currentTimeMillisEnd - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the worker thread under this object's lock, so it cannot interleave with addRecord
     * or persist.
     */
    private synchronized void checkPending() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.records.isEmpty()) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillisEnd = System.currentTimeMillis();
            long id = 1685674297513L + 1;
            if (currentTimeMillisEnd - currentTimeMillis > id) {
                System.out.println(currentTimeMillisEnd - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (AdConfig.isDebug()) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.records);
        }
        // Keys are collected during the loop and removed afterwards, because calling
        // records.remove inside the key-set loop would throw ConcurrentModificationException.
        Iterator<String> iterator = this.records.keySet().iterator();
        List<String> removeRecords = new ArrayList<>();
        while (iterator.hasNext()) {
            String next = iterator.next();
            // Expiry is tested before installation. An app installed four days after its click is
            // therefore dropped without a report.
            if (this.records.get(next).isExpired()) {
                AppLogger.logInfo(TAG, next + StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeRecords.add(next);
            } else if (AppUtils.isAppInstalled(next)) {
                AppLogger.logInfo(TAG, next + StringDecoder.decode(new byte[]{}, new byte[]{}));
                String statisticsJson = this.records.get(next).getStatisticsJson();
                // A record with no statistics JSON is still removed once its app is installed,
                // just without a report. The parsed bean is marked as an install before it is
                // passed to the reporter.
                if (statisticsJson != null) {
                    StatisticsAdBean fromJson = GsonUtils.fromJson(statisticsJson, StatisticsAdBean.class);
                    fromJson.setInstall(true);
                    AdStatisticsReporter.reportAdClickInstall(fromJson);
                }
                removeRecords.add(next);
            } else {
                AppLogger.logInfo(TAG, next + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        for (String next : removeRecords) {
            this.records.remove(next);
        }
        // The save runs even when nothing was removed, and it runs on another thread. persist
        // takes the same lock, so it waits until this check returns and then writes the map as it
        // stands at that point.
        postPersist();
        // check again in a minute while records remain
        if (!this.records.isEmpty()) {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // postTask clears earlier callbacks first, so this retry is the only one left queued.
            this.worker.postTask(60000L);
        } else {
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillisEnd2 = System.currentTimeMillis();
        long id2 = 1685674297513L + 1;
        if (currentTimeMillisEnd2 - currentTimeMillis > id2) {
            System.out.println(currentTimeMillisEnd2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the write to CachedExecutor so the worker thread does not do the JSON encoding and
     * MMKV write itself.
     */
    private void postPersist() {
        long currentTimeMillis = System.currentTimeMillis();
        CachedExecutor.getInstance().execute(() -> persist());
        long currentTimeMillisEnd = System.currentTimeMillis();
        long id = 1685674297513L + 1;
        if (currentTimeMillisEnd - currentTimeMillis > id) {
            System.out.println(currentTimeMillisEnd - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Serializes the whole map, keyed by package, and overwrites CACHE_KEY. An empty map is
     * written too, which clears earlier entries.
     */
    private synchronized void persist() {
        long currentTimeMillis = System.currentTimeMillis();
        this.store.encode(CACHE_KEY, GsonUtils.toJson(this.records));
        long currentTimeMillisEnd = System.currentTimeMillis();
        long id = 1685674297513L + 1;
        if (currentTimeMillisEnd - currentTimeMillis > id) {
            System.out.println(currentTimeMillisEnd - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * One background thread with a Handler that runs the given task. initHandler must be called
     * before postTask, or handler is still null.
     */
    private static class DelayedWorker extends HandlerThread {
        private Handler handler;
        private final Runnable task;

        public DelayedWorker(Runnable runnable) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = runnable;
        }

        /**
         * start must come before getLooper, which blocks until the new thread has made its Looper.
         * Starting the same thread twice throws IllegalThreadStateException, so initHandler can be
         * called only once per worker.
         */
        private void initHandler() {
            long currentTimeMillis = System.currentTimeMillis();
            start();
            if (this.handler == null) {
                this.handler = new Handler(getLooper());
            }
            long currentTimeMillisEnd = System.currentTimeMillis();
            long id = 1685674297513L + 1;
            if (currentTimeMillisEnd - currentTimeMillis > id) {
                System.out.println(currentTimeMillisEnd - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Removing every callback first means a new post replaces a queued run instead of adding
         * to it. For example, a zero-delay post from addRecord cancels a retry due in 60,000 ms.
         */
        private void postTask(long delayMillis) {
            long currentTimeMillis = System.currentTimeMillis();
            this.handler.removeCallbacksAndMessages(null);
            this.handler.postDelayed(this.task, delayMillis);
            long currentTimeMillisEnd = System.currentTimeMillis();
            long id = 1685674297513L + 1;
            if (currentTimeMillisEnd - currentTimeMillis > id) {
                System.out.println(currentTimeMillisEnd - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
