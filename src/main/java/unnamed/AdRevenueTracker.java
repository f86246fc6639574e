/*
 * Tracks a running total of ad eCPM values for the current period and publishes a figure derived
 * from it. report passes each loader's eCPM through toDecimal into accumulate, which works under a
 * write lock. When the stored cache date no longer matches the formatted current time, it resets
 * the totals; it then adds the new value, recomputes the figure and fires the callback if the
 * figure changed. The count, total, figure and cache date live in fields of the single instance,
 * are written as JSON to MMKV after every report, and are restored by the constructor.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueTracker implements AdListener {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * INSTANCE is built when getInstance first touches this class, and JVM class initialization
     * makes that happen exactly once.
     */
    private static class InstanceHolder {
        private static final AdRevenueTracker INSTANCE = new AdRevenueTracker();
    }

    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String lastShowDateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String stateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * This pattern decides how often the totals reset, since dates are compared as formatted
     * strings; every use of it runs inside accumulate while the write lock is held.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());

    private int showCount;

    private BigDecimal accumulatedEcpm;

    // 当日广告平均收入
    private BigDecimal arpu;
    // 当日arpu计算缓存日期
    private String cacheDay;

    private final MMKV storage;

    private AdRevenueTracker() {
        showCount = 0;
        storage = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 从存储中恢复状态
        String json = storage.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        // Without stored JSON, or when it has no accumulatedEcpm, the fields keep the defaults set
        // below: count 0, totals 0 and no cache date, so the first report starts a fresh period.
        if (!TextUtils.isEmpty(json)) {
            CacheState cacheState = JSON.parseObject(json, CacheState.class);
            if (cacheState != null && cacheState.accumulatedEcpm != null) { // the hidden key is other stores' too
                showCount = cacheState.showCount;
                accumulatedEcpm = new BigDecimal(cacheState.accumulatedEcpm);
                arpu = new BigDecimal(cacheState.arpu);
                cacheDay = cacheState.cacheDay;
            }
        }
        if (accumulatedEcpm == null) {
            accumulatedEcpm = new BigDecimal(0);
        }
        if (arpu == null) {
            arpu = new BigDecimal(0);
        }
    }

    @Override
    public void report(AdLoader loader, AdCallback callback) {
        // A null loader is ignored and no callback fires.
        if (loader == null) {
        } else {
            recordEcpm(loader.getPositionId(), loader.getEcpm(), callback);
        }
    }

    @Override
    public void refresh(AdCallback callback) {
    }

    @Override
    public int getType() {
        return 10;
    }

    private void recordEcpm(String positionId, double ecpm, AdCallback callback) {
        toDecimal(ecpm, new ResultCallback() {
            @Override
            public void result(BigDecimal ecpmDecimal) {
                accumulate(positionId, callback, ecpmDecimal);
            }
        });
    }

    private void accumulate(String positionId, AdCallback callback, BigDecimal ecpmDecimal) {
        // The write lock serializes concurrent reports, so the read-modify-write of count, total,
        // arpu and stored state cannot interleave.
        lock.writeLock().lock();
        try {
            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmDecimal);
            // A missing or stale cache date starts a new period; clearing the last-show date makes
            // checkShowToday below store the current date and return true.
            if (!isCacheToday(cacheDay)) {
                showCount = 0;
                accumulatedEcpm = new BigDecimal(0);
                arpu = new BigDecimal(0);
                storage.putString(lastShowDateKey, null);
            }
            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());
            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            showCount += 1;
            accumulatedEcpm = accumulatedEcpm.add(ecpmDecimal);
            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());
            // Worked example: a total of 12.345 gives 1234.5 / 1000 = 1.2345, rounded up at three
            // places to 1.235; the result depends only on the total, not on showCount.
            final BigDecimal avg = accumulatedEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + avg.toString());
            if (checkShowToday()) {
                AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // compareTo ignores scale, so 1.20 and 1.2 count as unchanged and no callback
                // fires.
                if (avg.compareTo(arpu) != 0) {
                    AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (callback != null) {
                        callback.onValue(avg.toString());
                    }
                    // 每日ARPU有变化回调
                }
            } else {
                AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // arpu and the cache date are updated on both branches, then the whole state is
            // persisted so a restart resumes the same period.
            arpu = avg;
            cacheDay = dateFormat.format(System.currentTimeMillis());
            String json = CacheState.serialize(showCount, accumulatedEcpm.toString(), avg.toString(), cacheDay);
            storage.putString(stateKey, json);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Runs the callback synchronously on the caller's thread; BigDecimal.valueOf goes through
     * Double.toString, so 0.1 stays 0.1 rather than its binary expansion.
     */
    public void toDecimal(double ecpm, ResultCallback callback) {
        callback.result(BigDecimal.valueOf(ecpm));
    }

    public interface ResultCallback {
        void result(BigDecimal ecpmDecimal);
    }

    public BigDecimal getArpu() {
        return arpu;
    }

    /**
     * On the first call of a period it stores the current date and returns true; after that it
     * returns true only while the stored date equals the current formatted date.
     */
    private boolean checkShowToday() {
        String lastShowDate = storage.getString(lastShowDateKey, null);
        if (TextUtils.isEmpty(lastShowDate)) {
            storage.putString(lastShowDateKey, dateFormat.format(System.currentTimeMillis()));
            return true;
        }
        return lastShowDate.equals(dateFormat.format(System.currentTimeMillis()));
    }

    /**
     * A null or empty date counts as not current, which forces the reset in accumulate.
     */
    private boolean isCacheToday(String cacheDay) {
        if (TextUtils.isEmpty(cacheDay)) {
            return false;
        }
        return cacheDay.equals(dateFormat.format(System.currentTimeMillis()));
    }

    public static AdRevenueTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holds the persisted state; the annotated names are the stored JSON keys, and decimals are
     * kept as strings so their exact digits survive a round trip.
     */
    private static class CacheState {
        @JSONField(name = "currentAdShowCount")
        public int showCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulatedEcpm;

        @JSONField(name = "accumulativeARPU")
        public String arpu;

        @JSONField(name = "cacheDayARPU")
        public String cacheDay;

        public static String serialize(int showCount, String accumulatedEcpm, String arpu, String cacheDay) {
            CacheState cacheState = new CacheState();
            cacheState.showCount = showCount;
            cacheState.accumulatedEcpm = accumulatedEcpm;
            cacheState.arpu = arpu;
            cacheState.cacheDay = cacheDay;
            return JSON.toJSONString(cacheState);
        }
    }
}
