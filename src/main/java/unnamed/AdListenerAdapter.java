package unnamed;

/**
 * An ad listener with empty callbacks; callers override only the ones they need.
 */
public class AdListenerAdapter extends LoggingAdListener {
}
