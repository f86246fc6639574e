/*
 * Drives the GDT, Kuaishou and CSJ loader factories with config items that differ only in ad type,
 * and compares the class of the loader each one returns. A null means the factory declined. The
 * same type number maps differently per network: 6 is a reward video for GDT, a banner for CSJ and
 * nothing for Kuaishou. Passing another network's source to a factory checks that it makes loaders
 * only for its own network.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.csjcore.CSJSource;
import com.polestar.core.gdtcore.GDTSource;
import com.polestar.core.kuaishoucore.KuaiShouSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each network's factory makes the loader of the ad type asked for, and only for its own network. */
@RunWith(RobolectricTestRunner.class)
public class AdFactoryChoiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only the ad type varies between calls; the ad id is always "1001".
     */
    private static PositionConfigBean.PositionConfigItem type(int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("1001");
        item.setAdType(adType);
        return item;
    }

    /**
     * Each helper returns just the loader's class, or null, so one assertion can compare the
     * factory's choice directly.
     */
    private Class<?> gdt(AdSource source, int adType) {
        AdLoader l = AdWorkerFactory.createAdWorker(context, source, type(adType), null, new AdWorkerParams(), "s");
        return l == null ? null : l.getClass();
    }

    private Class<?> ks(AdSource source, int adType) {
        AdLoader l = AdLoaderFactory4.createAdLoader(context, source, type(adType), null, new AdWorkerParams(), "s");
        return l == null ? null : l.getClass();
    }

    private Class<?> csj(AdSource source, int adType) {
        AdLoader l = CsjLoaderFactory.createLoader(context, source, type(adType), null, new AdWorkerParams(), "s");
        return l == null ? null : l.getClass();
    }

    @Test
    public void factoriesChooseTheLoaderByAdTypeForTheirOwnNetwork() {
        GDTSource g = new GDTSource("gdt", "a");
        // GDT types: 6 is reward video, 22 splash, 7 banner, 9 interstitial and 12 native feed;
        // type 1 is not handled.
        assertEquals(GdtRewardVideoWorker2.class, gdt(g, 6));
        assertEquals(SplashAdapter.class, gdt(g, 22));
        assertEquals(GdtBannerWorker.class, gdt(g, 7));
        assertEquals(GdtInterstitialWorker.class, gdt(g, 9));
        assertEquals(NativeFeedWorker.class, gdt(g, 12));
        assertNull(gdt(g, 1));

        KuaiShouSource k = new KuaiShouSource("kuaishou", "a");
        // Kuaishou types: 1 is feed, 2 reward video, 7 splash and 10 full-screen video; type 6 is
        // not handled.
        assertEquals(KsFeedAdWorker.class, ks(k, 1));
        assertEquals(KsRewardVideoWorker.class, ks(k, 2));
        assertEquals(SplashAdLoader.class, ks(k, 7));
        assertEquals(KsFullScreenVideoAdWorker.class, ks(k, 10));
        assertNull(ks(k, 6));

        CSJSource c = new CSJSource("csj", "a");
        // CSJ types: 2 is reward video, 6 banner and 7 splash; type 0 is not handled.
        assertEquals(RewardVideoLoader.class, csj(c, 2));
        assertEquals(TtBannerAdWorker.class, csj(c, 6));
        assertEquals(SplashAdWorker3.class, csj(c, 7));
        assertNull(csj(c, 0));

        // another network's source gets no loader from these factories
        assertNull(gdt(k, 6));
        assertNull(ks(g, 2));
        // The CSJ factory needs a CSJSource. A plain AdSource carrying the same name "csj" still
        // gets null.
        assertNull(csj(new AdSource("csj", "a"), 2));
    }
}
