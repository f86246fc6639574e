/*
 * Static pass-through from a reporting API to the RecordManager singleton. Each method hands its
 * arguments unchanged to one RecordManager method and returns that method's result where there is
 * one. No state is kept here, so order and threading rules are those of RecordManager.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class StatsReporter {

    /**
     * Forwards the three integers and the list to RecordManager.configure in the same order.
     */
    public static void reportList(int i, int i2, int i3, List<String> list) {
        long currentTimeMillis = System.currentTimeMillis();
        RecordManager.getInstance().configure(i, i2, i3, list);
        long currentTimeMillisEnd = System.currentTimeMillis();
        long id = 1685674297514L + 1;
        if (currentTimeMillisEnd - currentTimeMillis > id) {
            System.out.println(currentTimeMillisEnd - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the integer from RecordManager.evaluate as is; the five arguments keep their order.
     */
    public static int countRecords(String str, String str2, String str3, boolean z, boolean z2) {
        long currentTimeMillis = System.currentTimeMillis();
        int evaluate = RecordManager.getInstance().evaluate(str, str2, str3, z, z2);
        long currentTimeMillisEnd = System.currentTimeMillis();
        long id = 1685674297514L + 1;
        if (currentTimeMillisEnd - currentTimeMillis > id) {
            System.out.println(currentTimeMillisEnd - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return evaluate;
    }

    /**
     * Forwards the three strings to RecordManager.reportEvent and returns nothing.
     */
    public static void reportEvent(String str, String str2, String str3) {
        long currentTimeMillis = System.currentTimeMillis();
        RecordManager.getInstance().reportEvent(str, str2, str3);
        long currentTimeMillisEnd = System.currentTimeMillis();
        long id = 1685674297514L + 1;
        if (currentTimeMillisEnd - currentTimeMillis > id) {
            System.out.println(currentTimeMillisEnd - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to RecordManager.complete rather than reportEvent, passing the extra integer and
     * string after the three event strings.
     */
    public static void reportEventWithCode(String str, String str2, String str3, int i, String str4) {
        long currentTimeMillis = System.currentTimeMillis();
        RecordManager.getInstance().complete(str, str2, str3, i, str4);
        long currentTimeMillisEnd = System.currentTimeMillis();
        long id = 1685674297514L + 1;
        if (currentTimeMillisEnd - currentTimeMillis > id) {
            System.out.println(currentTimeMillisEnd - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
