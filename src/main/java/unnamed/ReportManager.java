/*
 * Fans each ad event out to a fixed set of listeners and forwards every value they produce to
 * ActivateManager, tagged with the listener's type code. dispatch sends an ad load to each
 * listener's report, and startAll calls each listener's refresh. In both cases every listener gets
 * its own task through CachedExecutor.executeAsync. The listener list is filled once in the
 * private constructor and not changed afterwards, so the tasks read it without locking.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.deviceActivate.ActivateManager;

import java.util.ArrayList;
import java.util.List;

public class ReportManager implements AdEventHandler {
    private final List<AdListener> listeners = new ArrayList<>();

    /**
     * Registers six listeners. AdRevenueTracker is a shared singleton; the others are created
     * here, so each exists once per ReportManager and holds its restored state in memory.
     * Registration order sets the order in which tasks are submitted.
     */
    private ReportManager() {
        listeners.add(AdRevenueTracker.getInstance());
        listeners.add(new EcpmTracker());
        listeners.add(new PositionEcpmReporter());
        listeners.add(new EcpmAdReporter());
        listeners.add(new AdShowCounter2());
        listeners.add(new AdShowCounter());
    }


    /**
     * Holder idiom: class initialization creates the instance once, on the first getInstance call,
     * even if several threads call it at the same time.
     */
    private static class InstanceHolder {
        private static final ReportManager instance = new ReportManager();
    }

    public static ReportManager getInstance() {
        long startTime = System.currentTimeMillis();
        ReportManager instance = InstanceHolder.instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297622L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    @Override
    public void dispatch(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685674297622L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            // One task per listener rather than one for all, so each listener's report runs apart
            // from the others; a null loader is dropped before any task is made.
            for (AdListener listener : listeners) {
                CachedExecutor.executeAsync(() -> {
                    reportTo(listener, adLoader);
                });
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685674297622L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    private void reportTo(AdListener listener, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The anonymous callback captures listener, so each value is sent with the type code of
        // the listener that produced it, for example 10029 for values from EcpmTracker.
        listener.report(adLoader, new AdListener.AdCallback() {
            @Override
            public void onValue(String val) {

                long callbackStart = System.currentTimeMillis();
                ActivateManager.getInstance().activate(listener.getType(), val);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1685674297621L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297622L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startAll() {
        long startTime = System.currentTimeMillis();
        // startAll drives refresh, which is where AdShowCounter counts; listeners whose refresh
        // does nothing, such as EcpmTracker and PositionEcpmReporter, send no values here.
        for (AdListener listener : listeners) {
            CachedExecutor.executeAsync(() -> {
                reportStart(listener);
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297622L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportStart(AdListener listener) {
        long startTime = System.currentTimeMillis();
        listener.refresh(new AdListener.AdCallback() {
            @Override
            public void onValue(String val) {

                long callbackStart = System.currentTimeMillis();
                ActivateManager.getInstance().activate(listener.getType(), val);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1685674297622L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297622L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
