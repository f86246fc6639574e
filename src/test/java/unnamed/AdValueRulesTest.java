/*
 * Tests the rules beneath the ad-value and frequency jobs. EcpmTracker reports a running ARPU only
 * for users attributed within a day, and AdShowCounter reports nothing for users attributed
 * earlier. StatsReporter counts records inside a time window that frees them as the clock passes.
 * The user service is replaced through the global ServiceManager and restored in finally, so other
 * tests keep the usual one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.Response;
import com.polestar.core.base.beans.wx.WxUserLoginResult;
import com.polestar.core.base.services.IUserService;
import com.polestar.core.base.services.ServiceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The rules the ad-value and frequency jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AdValueRulesTest {

    /**
     * One day in milliseconds, 86,400,000. Attribution times are placed a minute inside it or a
     * second past it.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Only getUserAttributionTime matters to these rules; the other members return nothing.
     */
    private static IUserService attributedAt(long time) {
        return new IUserService() {
            public long getUserAttributionTime() { return time; }
            public WxUserLoginResult getWxUserInfo() { return null; }
            public boolean hasBindWxInfo() { return false; }
            public boolean hasBindAliInfo() { return false; }
            public void loginByAdHead(Response.Listener<WxUserLoginResult> l, Response.ErrorListener e) {}
            public void updateUserCdid(String cdid, Response.Listener<JSONObject> l, Response.ErrorListener e) {}
        };
    }

    /**
     * Reports one shown ad of position type 5 with the given eCPM and collects every value the
     * tracker passes on.
     */
    private static List<String> report(AdListener tracker, double ecpm) {
        List<String> values = new ArrayList<>();
        tracker.report(AdValueHeartbeatTest.ad(null, 5, ecpm), values::add);
        return values;
    }

    @Test
    public void arpuIsTheEcpmSumTimes100Over1000RoundedUpAndOnlyForUsersAttributedWithinADay() {
        IUserService stand = ServiceManager.getService(IUserService.class);
        try {
            // Attributed one minute less than a day ago, so the user counts as recent.
            ServiceManager.register(IUserService.class, attributedAt(System.currentTimeMillis() - DAY + 60_000));
            EcpmTracker tracker = new EcpmTracker();
            BigDecimal first = new BigDecimal(report(tracker, 30).get(0));
            BigDecimal second = new BigDecimal(report(tracker, 50).get(0));
            // Each report adds eCPM × 100 / 1000 to the running sum at three decimals, rounded up.
            // For example, 50 adds 5.000, and 0.0001 gives 0.00001, which rounds up to 0.001.
            BigDecimal third = new BigDecimal(report(tracker, 0.0001).get(0));
            assertEquals(3, second.scale());
            assertEquals(new BigDecimal("5.000"), second.subtract(first));   // 50 * 100 / 1000 added to the sum
            assertEquals(new BigDecimal("0.001"), third.subtract(second));   // 0.00001 more rounds up

            // One second beyond a day, the tracker reports nothing and the counter's refresh emits
            // no value.
            ServiceManager.register(IUserService.class, attributedAt(System.currentTimeMillis() - DAY - 1000));
            assertTrue(report(tracker, 50).isEmpty());
            List<String> beats = new ArrayList<>();
            new AdShowCounter().refresh(beats::add);
            assertTrue(beats.isEmpty());
        } finally {
            ServiceManager.register(IUserService.class, stand);
        }
    }

    @Test
    public void frequencyRuleRefusesOnceTheWindowHoldsMaxCountAndFreesAsItPasses() {
        String hidden = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        StatsReporter.reportList(60, 2, 0, null);
        // Before any record there is nothing to count.
        assertEquals(0, StatsReporter.countRecords("user", hidden, "s1", false, false));
        StatsReporter.reportEvent("user", hidden, hidden);                       // one under way
        StatsReporter.reportEventWithCode("user", hidden, hidden, 1, "s1");      // ... and done
        StatsReporter.reportEvent("user", hidden, hidden);                       // a second under way
        assertEquals(6, StatsReporter.countRecords("user", hidden, "s2", false, false));
        assertEquals(0, StatsReporter.countRecords("user", hidden, "s2", true, false)); // a rotation is not counted
        StatsReporter.reportEventWithCode("user", hidden, hidden, 1, "s2");
        // 59 seconds after the last record the count still stands; one more second drops it to 0,
        // so records leave the window after 60 seconds.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(59));
        assertEquals(6, StatsReporter.countRecords("user", hidden, "s3", false, false));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertEquals(0, StatsReporter.countRecords("user", hidden, "s3", false, false));
    }
}
