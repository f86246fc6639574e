/*
 * Declares the contract for persisted gift state: an enable flag, a saved timestamp, a set of seen
 * strings used to count new ones, a stored string value, and a membership set. Four keys are
 * decoded once when the interface initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Set;

public interface GiftState {
    String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String idSetKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String stringKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    void setEnabled(boolean enabled);

    boolean isEnabled();

    void saveTimestamp();

    int countUnseen(Set<String> current);

    void storeSet(Set<String> values);

    String getStoredValue();

    void addItem(String value);

    boolean containsItem(String value);
}
