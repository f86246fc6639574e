package unnamed;

/**
 * The ad loaders' logger: the same job as {@link AppLogger}, under the name the ad code calls it by.
 */
public class AdLogger extends AppLogger {
}
