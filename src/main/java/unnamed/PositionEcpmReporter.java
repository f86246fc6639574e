/*
 * Reports the eCPM of each dispatched ad load whose position type is 5, converted to a decimal
 * string by AdRevenueTracker, and keeps no state between calls. Loads of other position types,
 * null loaders and refresh calls produce no report.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class PositionEcpmReporter implements AdListener {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public int getType() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297623L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Type code that ReportManager sends with each eCPM value.
        return 6;
    }

    @Override
    public void report(AdLoader adLoader,AdCallback adCallback) {
        long startTime = System.currentTimeMillis();
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685674297623L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {

            // Only position type 5 is reported. The position id is read here so that the
            // conversion callback logs the id of this load.
            if (adLoader.getPositionType() == 5) {
                String positionId = adLoader.getPositionId();
                AdRevenueTracker.getInstance().toDecimal(adLoader.getEcpm(), ecpmDecimal -> {
                    logAndReport(positionId, adCallback,ecpmDecimal);
                });
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685674297623L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    /**
     * Runs from the conversion callback; each converted value is reported once, as the plain
     * BigDecimal string, with no accumulation.
     */
    private static void logAndReport(String positionId, AdCallback adCallback, BigDecimal ecpmDecimal) {
        long startTime = System.currentTimeMillis();
        AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{},
                new byte[]{}) + ecpmDecimal.toString());
        adCallback.onValue(ecpmDecimal.toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297623L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void refresh(AdCallback adCallback) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297623L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
