/*
 * Captures one clicked ad for install tracking: the statistics bean, its advertised package name
 * and the moment the info was created. create is the only way to build one. It returns null rather
 * than an object with no bean or no package, so InstallTracker.track can rely on a null check.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.statistics.bean.StatisticsAdBean;

public class PendingAdInfo {

    /**
     * Public and final; InstallTracker reads it directly to serialize the statistics.
     */
    public final StatisticsAdBean adBean;

    /**
     * Example: a bean whose getAdAppPackageName is empty yields null. A bean with a package yields
     * an info stamped with the current clock, and that time later becomes the click time used for
     * the three-day expiry.
     */
    public static PendingAdInfo create(StatisticsAdBean statisticsAdBean) {
        long currentTimeMillis = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long currentTimeMillisEnd = System.currentTimeMillis();
            long id = 1685674297513L + 1;
            if (currentTimeMillisEnd - currentTimeMillis > id) {
                System.out.println(currentTimeMillisEnd - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (TextUtils.isEmpty(statisticsAdBean.getAdAppPackageName())) {
            long currentTimeMillisEnd2 = System.currentTimeMillis();
            long id2 = 1685674297513L + 1;
            if (currentTimeMillisEnd2 - currentTimeMillis > id2) {
                System.out.println(currentTimeMillisEnd2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        PendingAdInfo pendingAdInfo = new PendingAdInfo(statisticsAdBean, System.currentTimeMillis());
        long currentTimeMillisEnd3 = System.currentTimeMillis();
        long id3 = 1685674297513L + 1;
        if (currentTimeMillisEnd3 - currentTimeMillis > id3) {
            System.out.println(currentTimeMillisEnd3 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pendingAdInfo;
    }

    /**
     * Copied from the bean once, in the constructor, so a later change to the bean's package does
     * not change the key used for tracking.
     */
    private final String packageName;
    private final long createTime;

    private PendingAdInfo(StatisticsAdBean statisticsAdBean, long createTime) {
        this.createTime = createTime;
        this.packageName = statisticsAdBean.getAdAppPackageName();
        this.adBean = statisticsAdBean;
    }

    public String getPackageName() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = this.packageName;
        long currentTimeMillisEnd = System.currentTimeMillis();
        long id = 1685674297513L + 1;
        if (currentTimeMillisEnd - currentTimeMillis > id) {
            System.out.println(currentTimeMillisEnd - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getCreateTime() {
        long currentTimeMillis = System.currentTimeMillis();
        long result = this.createTime;
        long currentTimeMillisEnd = System.currentTimeMillis();
        long id = 1685674297513L + 1;
        if (currentTimeMillisEnd - currentTimeMillis > id) {
            System.out.println(currentTimeMillisEnd - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
