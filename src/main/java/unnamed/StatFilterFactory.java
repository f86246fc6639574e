/*
 * Builds the upload filter: an UploadEventFilter with no next filter, so its own list and field
 * checks alone decide whether an event is dropped.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Factory that creates the statistics upload filter.
 */
public class StatFilterFactory {

    public com.polestar.core.statistics.support.StatFilter createFilter() {
        long startMs = System.currentTimeMillis();
        UploadEventFilter filter = new UploadEventFilter(null);
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1685674297843L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filter;
    }
}
