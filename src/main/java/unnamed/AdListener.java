package unnamed;

import com.polestar.core.adcore.ad.loader.AdLoader;

/**
 * One ad-value reporter: gets each shown ad ({@link #report}) and the heartbeat ({@link #refresh}),
 * and hands the value it works out to the callback; {@link #getType} is the activation type it reports under.
 */
public interface AdListener {

    int getType();

    void report(AdLoader adLoader, AdCallback adCallback);

    void refresh(AdCallback adCallback);

    interface AdCallback {
        void onValue(String val);
    }
}
