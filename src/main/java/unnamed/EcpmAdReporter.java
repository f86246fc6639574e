/*
 * Reports the eCPM of ads at position types 6 and 4 to a callback. report passes the loader's eCPM
 * to the AdRevenueTracker singleton's toDecimal, together with a lambda that receives a
 * BigDecimal. reportEcpm, run from that lambda, logs the position id and value and passes the
 * value's string form to the caller's callback. refresh does nothing, and getType identifies this
 * listener as type 7.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class EcpmAdReporter implements AdListener {
    private static final String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{});

    @Override
    public void report(AdLoader adModule, AdCallback resultCallback) {
        final long start = System.currentTimeMillis();
        if (adModule == null) {
            final long duration = System.currentTimeMillis() - start;
            if (duration > 1685674297623L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int type = adModule.getPositionType();
        // As with a null loader, any other position type produces no callback at all, so callers
        // must not wait for one.
        if (type == 6 || type == 4) {
            // The lambda captures adModule and resultCallback; the reporting happens whenever
            // toDecimal invokes it, not necessarily before report returns.
            AdRevenueTracker.getInstance().toDecimal(adModule.getEcpm(), bigDecimal -> reportEcpm(adModule, resultCallback, bigDecimal));
        }
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297623L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * BigDecimal.toString can switch to exponent form, e.g. unscaled value 1 with scale -3 prints
     * as "1E+3", and the callback receives that text unchanged.
     */
    private static void reportEcpm(AdLoader adModule, AdCallback resultCallback, BigDecimal bigDecimal) {
        final long start = System.currentTimeMillis();
        String positionId = adModule.getPositionId();
        AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        AdLogger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bigDecimal.toString());
        resultCallback.onValue(bigDecimal.toString());
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297623L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void refresh(AdCallback resultCallback) {
        final long start = System.currentTimeMillis();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297623L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getType() {
        final long start = System.currentTimeMillis();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297623L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 7;
    }
}
