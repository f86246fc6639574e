package unnamed;

/**
 * A sticky event the main screen subscribes to (see {@link MainSubscriberIndex}).
 */
public class MainStickyEvent {
}
