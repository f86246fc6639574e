/*
 * Groups string constants used as keys: two at the top level, one in ExtraKeys and a longer set in
 * EventKeys. Every value comes from a StringDecoder.decode call rather than a literal, so none is
 * a compile-time constant. Callers therefore read each value at run time, and the first access to
 * a field runs all initialisers of the interface that declares it.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys {
    String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * A nested interface is initialised on its own, so reading extraKey does not run the EventKeys
     * initialisers, and the reverse also holds.
     */
    interface ExtraKeys {
        String extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Fields here are implicitly public, static and final like those of the outer interface, so
     * they can be read but never reassigned.
     */
    interface EventKeys {
        String eventNameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventParamKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventSourceKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String eventTypeKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String eventIdKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String eventTimeKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String eventValueKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String eventCodeKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String eventLabelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventCategoryKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String eventActionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventScreenKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventUserKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String eventSessionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventAdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventPositionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventPriceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventCurrencyKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventChannelKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String eventVersionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventDeviceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventNetworkKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventRegionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventLanguageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventExtraKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String eventErrorKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventStatusKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String eventResultKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
