package unnamed;

/**
 * An event the main screen subscribes to (see {@link MainSubscriberIndex}).
 */
public class MainActionEvent {
}
