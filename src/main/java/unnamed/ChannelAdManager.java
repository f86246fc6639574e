package unnamed;

import android.app.Activity;

import com.polestar.core.adcore.ad.loader.config.PositionConfigFile;

/**
 * Keeps the channel's ads (the positions of the SDK's position config) ready through AdPreloadManager once a
 * nature-channel launch asks for it, and asks again on a change of user (refresh).
 */
public class ChannelAdManager {

    private static volatile ChannelAdManager instance;

    public static ChannelAdManager getInstance() {
        if (instance == null) {
            synchronized (ChannelAdManager.class) {
                if (instance == null) {
                    instance = new ChannelAdManager();
                }
            }
        }
        return instance;
    }

    private ChannelAdManager() {
    }

    private volatile boolean preloaded;

    public void preload() {
        preloaded = true;
        Activity activity = com.polestar.core.adcore.core.j.x();
        AdPreloadManager.getInstance().preloadAll(activity, PositionConfigFile.positionIds(activity));
    }

    public void refresh() {
        if (preloaded) {
            preload();
        }
    }
}
