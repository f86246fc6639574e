/*
 * Takes ad loaders through dispatch; startAll starts the handling.
 */
package unnamed;

import com.polestar.core.adcore.ad.loader.AdLoader;

/**
 * 广告事件分发
 */
public interface AdEventHandler {

    void dispatch(AdLoader adLoader);

    void startAll();
}
