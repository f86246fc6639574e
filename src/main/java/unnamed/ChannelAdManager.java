package unnamed;

/**
 * Remembers that a nature-channel launch asked for the channel's ads to be kept ready, so that a change of
 * user (refresh) asks again. The ad loading itself is the ad SDK's.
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
    }

    public void refresh() {
        if (preloaded) {
            preload();
        }
    }
}
