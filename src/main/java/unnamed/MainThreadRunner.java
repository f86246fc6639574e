package unnamed;

/**
 * Runs work on the main thread or in the background: the same job as {@link HandlerUtils},
 * under the name these callers use.
 */
public class MainThreadRunner extends HandlerUtils {
}
