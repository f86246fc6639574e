package unnamed;

/**
 * Posted on the EventBus when the launch ad step ends: whether the ad data was uploaded.
 */
public class AdStatusEvent {

    private final boolean uploaded;

    public AdStatusEvent(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public boolean isUploaded() {
        return uploaded;
    }
}
