/*
 * Accumulates the eCPM of each dispatched ad load into a running total, derives an ARPU figure
 * from it, and reports that figure through the callback whenever it changes for a user attributed
 * within the last day. report converts the loader's eCPM to a BigDecimal through AdRevenueTracker
 * and passes it to accumulate. Under a write lock, accumulate updates the count, the eCPM total
 * and the ARPU, then saves all three as one JSON string in an MMKV store. The constructor restores
 * that JSON, so the totals carry over between runs; refresh does nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.base.services.IUserService;
import com.polestar.core.base.services.ServiceManager;
import com.polestar.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class EcpmTracker implements AdListener {
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final MMKV store;

    /**
     * Shape of the persisted JSON. The JSONField names fix the stored keys, so the Java field
     * names can change without breaking saved data. The totals are kept as strings so the
     * BigDecimal values come back without binary rounding.
     */
    private static class CacheData {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;


        public static String serialize(int currentAdShowCount, String accumulativeEcpm, String accumulativeArpu) {
            long startTime = System.currentTimeMillis();
            CacheData data = new CacheData();
            data.currentAdShowCount = currentAdShowCount;
            data.accumulativeEcpm = accumulativeEcpm;
            data.accumulativeArpu = accumulativeArpu;
            String json = JSON.toJSONString(data);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685674297621L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
        }
    }

    public EcpmTracker() {
        String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.store = MmkvUtils.getMmkv(storeName);
        String cached = this.store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        // An empty or missing cache leaves both totals null here, and they are set to zero below;
        // the show count then keeps its initial 0.
        if (!TextUtils.isEmpty(cached)) {
            CacheData data = JSON.parseObject(cached, CacheData.class);
            if (data != null && data.accumulativeEcpm != null) { // the hidden key is other stores' too
                adShowCount = data.currentAdShowCount;
                accumulatedEcpm = new BigDecimal(data.accumulativeEcpm);
                accumulatedArpu = new BigDecimal(data.accumulativeArpu);
            }
        }
        if (accumulatedEcpm == null) {
            accumulatedEcpm = new BigDecimal(0);
        }
        if (accumulatedArpu == null) {
            accumulatedArpu = new BigDecimal(0);
        }
    }

    @Override
    public int getType() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297621L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Type code that ReportManager forwards with each ARPU value.
        return 10029;
    }


    @Override
    public void report(AdLoader adLoader,AdCallback adCallback) {
        long startTime = System.currentTimeMillis();
        calculateAndReport(adLoader.getPositionId(), adLoader.getEcpm(),adCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297621L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void refresh(AdCallback adCallback) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297621L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Filters on attribution age before any conversion: a missing user service lets the value
     * through, and an attribution older than one day is logged and dropped. The remaining eCPM is
     * converted by AdRevenueTracker.toDecimal, and its callback hands the result to accumulate
     * together with the same user service for a second check.
     */
    private void calculateAndReport(String positionId, double ecpm, AdCallback callback ) {
        long startTime = System.currentTimeMillis();
        IUserService userService = ServiceManager.getService(IUserService.class);
        if (userService == null) {
        } else {
            long attributionTime = userService.getUserAttributionTime();
            // only users attributed within the last day are counted
            if ((System.currentTimeMillis() - attributionTime) <= 86400000) {

            } else {
                AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685674297621L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        AdRevenueTracker.getInstance().toDecimal(ecpm, ecpmDecimal -> {
            accumulate(positionId, userService,callback, ecpmDecimal);
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297621L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private BigDecimal accumulatedEcpm;


    /**
     * Although this field is declared after the constructor, its initializer runs before the
     * constructor body, so a count restored from the cache is not overwritten with 0.
     */
    private int adShowCount = 0;

    /**
     * Adds one ad load to the totals and decides whether to report. Example: with a total of 10
     * and an ARPU of 1.000, a new eCPM of 2.3456 gives a total of 12.3456; times 100 is 1234.56,
     * divided by 1000 is 1.23456, and rounding up to three decimals gives 1.235. That differs from
     * 1.000, so "1.235" is reported.
     */
    private void accumulate(String positionId, IUserService candidate,AdCallback adCallback, BigDecimal ecpmDecimal) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmDecimal);
            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());
            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedArpu.toString());
            adShowCount++;
            accumulatedEcpm = accumulatedEcpm.add(ecpmDecimal);
            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());
            // ARPU = accumulated eCPM * 100 / 1000, rounded up to 3 decimals
            BigDecimal scaledEcpm = accumulatedEcpm.multiply(BigDecimal.valueOf(100));
            // RoundingMode.UP rounds away from zero, so any positive total yields at least 0.001:
            // an eCPM of 0.004 gives 0.0004, which becomes 0.001.
            BigDecimal arpu = scaledEcpm.divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            IUserService candidateService = candidate;
            if (candidateService == null) {
            } else {
                long attributionTime = candidateService.getUserAttributionTime();
                // Attribution age is checked again because this value comes from the conversion
                // callback. With no user service the totals still grow, but nothing is reported.
                if (System.currentTimeMillis() - attributionTime <= 86400000) {
                    // compareTo ignores scale, so 0 and 0.000 count as equal and an unchanged ARPU
                    // is not reported again.
                    if (arpu.compareTo(accumulatedArpu) != 0) {
                        AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adCallback != null) {
                            adCallback.onValue(arpu.toString());
                        }
                    }
                } else {
                    AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Stored even when no report was made, so the next comparison is against the latest
            // computed ARPU rather than the last reported one.
            accumulatedArpu = arpu;

            // Count, eCPM total and ARPU are saved together as one JSON string while the lock is
            // held, so the stored fields always match one another.
            String json = CacheData.serialize(adShowCount, accumulatedEcpm.toString(), accumulatedArpu.toString());
            store.encode(storageKey, json);
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685674297621L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private BigDecimal accumulatedArpu;

}
