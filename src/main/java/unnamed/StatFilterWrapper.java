/*
 * Passes each drop decision to the wrapped filter; with a null delegate, every event is kept.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * Filter that delegates to a wrapped filter and drops nothing
 * when there is none.
 */
class StatFilterWrapper implements com.polestar.core.statistics.support.StatFilter {

    private final com.polestar.core.statistics.support.StatFilter delegate;

    StatFilterWrapper(com.polestar.core.statistics.support.StatFilter original) {
        this.delegate = original;
    }

    @Override
    public boolean shouldDrop(String eventId, JSONObject record) {
        long startMs = System.currentTimeMillis();
        com.polestar.core.statistics.support.StatFilter filter = this.delegate;
        // Short-circuits on a null delegate and returns false (keep) without calling anything, so
        // the wrapper never throws for a missing delegate.
        boolean make_output = filter != null && filter.shouldDrop(eventId, record);
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1685674297843L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return make_output;
    }
}
