/*
 * Decides per event whether a stat is dropped before upload. It compares the event id with a list
 * fetched from IModuleSceneAdService on every call and with three fixed event ids. Other events
 * are dropped only when listed. Each fixed id has its own rule, which may also read int fields
 * from the record. Anything not dropped here is passed to the next filter.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.services.IModuleSceneAdService;

import java.util.List;

import org.json.JSONObject;

/**
 * Filter that drops stat events listed in the service's filter list or
 * matching specific record values, then defers to the next filter.
 */
class UploadEventFilter implements com.polestar.core.statistics.support.StatFilter {

    private final com.polestar.core.statistics.support.StatFilter nextFilter;

    UploadEventFilter(com.polestar.core.statistics.support.StatFilter nextFilter) {
        this.nextFilter = nextFilter;
    }

    @Override
    public boolean shouldDrop(String eventId, JSONObject record) {
        long startMs = System.currentTimeMillis();
        // The list is fetched on each call. A null or empty list means no event counts as listed.
        List<String> filters = com.polestar.core.base.services.ServiceManager.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        // optInt returns 0 when the key is missing or not numeric, so an absent field counts as
        // zero.
        int firstValue = record.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean forward = false;
        boolean isZeroValue = firstValue == 0;

        boolean isListed = false;
        if (filters != null && filters.size() > 0 && filters.contains(eventId)) {
            isListed = true;
        }

        // Listed and the status field is not 200. A missing status reads as 0, which counts as not
        // 200.
        boolean isListedNotOk = isListed
                && record.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 200;

        // Each flag marks one fixed event id that has its own rule below.
        boolean isListCheckedEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventId);
        boolean isZeroCheckedEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventId);
        boolean isStatusCheckedEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventId);

        // Example: a listed event with none of the fixed ids is dropped; the same event unlisted
        // goes to nextFilter. A fixed-id event whose rule fails also goes to nextFilter.
        if (!isZeroCheckedEvent && !isStatusCheckedEvent && !isListCheckedEvent) {
            if (isListed) {
                long durationMs = System.currentTimeMillis() - startMs;
                if (durationMs > 1685674297843L) {
                    System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } else if ((isZeroCheckedEvent && isZeroValue)
                || (isStatusCheckedEvent && isListedNotOk)
                || (isListCheckedEvent && isListed)) {
            long durationMs = System.currentTimeMillis() - startMs;
            if (durationMs > 1685674297843L) {
                System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // A null nextFilter keeps the event, which is the case for the filter built by
        // StatFilterFactory.
        if (nextFilter != null && nextFilter.shouldDrop(eventId, record)) {
            forward = true;
        }

        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1685674297843L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return forward;
    }
}
