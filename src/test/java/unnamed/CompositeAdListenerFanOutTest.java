/*
 * Checks CompositeAdListener's call order: each event goes first to the primary listener, then to
 * each extra listener in list order. A null entry in that list is passed over without error. An
 * ErrorInfo given to onAdShowFailed(ErrorInfo) reaches the IAdListener2 primary as the same
 * instance, while the plain listener gets its no-argument onAdShowFailed. The no-argument failure
 * reaches the primary's ErrorInfo overload with an object other than the given one.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CompositeAdListenerFanOutTest {

    @Test
    public void primaryThenEachListenerAndOneShowFailedEach() {
        List<String> calls = new ArrayList<>();
        ErrorInfo given = new ErrorInfo(7, "x");
        IAdListener plain = new IAdListener() {
            @Override public void onAdShowed() { calls.add("plain showed"); }
            @Override public void onAdShowFailed() { calls.add("plain showFailed"); }
        };
        IAdListener2 primary = new IAdListener2() {
            @Override public void onAdShowed() { calls.add("primary showed"); }
            @Override public void onAdShowFailed() { calls.add("primary showFailed"); }
            // Comparing by identity lets the assertion tell a forwarded ErrorInfo apart from a
            // newly built one.
            @Override public void onAdShowFailed(ErrorInfo info) { calls.add(info == given ? "primary showFailed given" : "primary showFailed new"); }
        };
        // The null in the extra list must be tolerated; the expected calls contain nothing for it.
        CompositeAdListener composite = new CompositeAdListener(primary, asList(plain, null));
        composite.onAdShowed();
        composite.onAdShowFailed(given);
        composite.onAdShowFailed();
        assertEquals(asList("primary showed", "plain showed",
                "primary showFailed given", "plain showFailed",
                "primary showFailed new", "plain showFailed"), calls);
    }
}
