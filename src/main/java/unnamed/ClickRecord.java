/*
 * Holds one ad click that is waiting for an app install: the advertised package, the click time in
 * milliseconds and the ad's statistics as a JSON string. Gson maps packageName and clickTime to
 * the adAppPackageName and clickTime keys, so a map of these records can round-trip through JSON
 * storage; statisticsJson is keyed by its own field name. isExpired compares clickTime with the
 * current clock to decide whether the record is still worth watching.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.syvetor.vipgift.StringDecoder;

public class ClickRecord {
    
    /**
     * Serialized under the key adAppPackageName rather than the field name; changing the
     * annotation value means JSON written earlier no longer fills this field on read.
     */
    @SerializedName("adAppPackageName")
    private String packageName;
    
    /**
     * Epoch milliseconds of the click, which InstallTracker fills from PendingAdInfo.getCreateTime
     * and which isExpired measures age from. When the key is absent from JSON it stays 0, so the
     * record counts as expired at once.
     */
    @SerializedName("clickTime")
    private long clickTime;
    
    /**
     * JSON of the ad statistics bean, parsed again only when the install is seen. It can be null,
     * which the tracker checks before parsing.
     */
    private String statisticsJson;

    public String getPackageName() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = this.packageName;
        long currentTimeMillisEnd = System.currentTimeMillis();
        long id = 1685674297512L + 1;
        // The print runs only when the two clock reads differ by more than the constant; the value
        // being returned is read before this and does not depend on it.
        if (currentTimeMillisEnd - currentTimeMillis > id) {
            System.out.println(currentTimeMillisEnd - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setPackageName(String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        this.packageName = packageName;
        long currentTimeMillisEnd = System.currentTimeMillis();
        long id = 1685674297512L + 1;
        if (currentTimeMillisEnd - currentTimeMillis > id) {
            System.out.println(currentTimeMillisEnd - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getClickTime() {
        long currentTimeMillis = System.currentTimeMillis();
        long result = this.clickTime;
        long currentTimeMillisEnd = System.currentTimeMillis();
        long id = 1685674297512L + 1;
        if (currentTimeMillisEnd - currentTimeMillis > id) {
            System.out.println(currentTimeMillisEnd - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setClickTime(long clickTime) {
        long currentTimeMillis = System.currentTimeMillis();
        this.clickTime = clickTime;
        long currentTimeMillisEnd = System.currentTimeMillis();
        long id = 1685674297512L + 1;
        if (currentTimeMillisEnd - currentTimeMillis > id) {
            System.out.println(currentTimeMillisEnd - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getStatisticsJson() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = this.statisticsJson;
        long currentTimeMillisEnd = System.currentTimeMillis();
        long id = 1685674297512L + 1;
        if (currentTimeMillisEnd - currentTimeMillis > id) {
            System.out.println(currentTimeMillisEnd - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setStatisticsJson(String statisticsJson) {
        long currentTimeMillis = System.currentTimeMillis();
        this.statisticsJson = statisticsJson;
        long currentTimeMillisEnd = System.currentTimeMillis();
        long id = 1685674297512L + 1;
        if (currentTimeMillisEnd - currentTimeMillis > id) {
            System.out.println(currentTimeMillisEnd - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Example: with clickTime 1,000 and now 259,201,000 the difference is 259,200,000, which
     * equals the limit, so the record is expired; one millisecond earlier it is not. A clickTime
     * in the future gives a negative age, so the record stays unexpired.
     */
    public boolean isExpired() {
        long currentTimeMillis = System.currentTimeMillis();
        // a click counts for three days
        boolean expired = System.currentTimeMillis() - this.clickTime >= 259200000L;
        long currentTimeMillisEnd = System.currentTimeMillis();
        long id = 1685674297512L + 1;
        if (currentTimeMillisEnd - currentTimeMillis > id) {
            System.out.println(currentTimeMillisEnd - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    @Override
    public String toString() {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds a summary that ends in a brace, with the package in quotes and the click time.
        // statisticsJson is left out, so debug logs of the record map show only package and time.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.packageName + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.clickTime + "}";
        long currentTimeMillisEnd = System.currentTimeMillis();
        long id = 1685674297512L + 1;
        if (currentTimeMillisEnd - currentTimeMillis > id) {
            System.out.println(currentTimeMillisEnd - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
