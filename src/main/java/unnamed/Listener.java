/*
 * Callbacks that report readiness, a text message and a TaskResult, plus one shared constant key.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Listener {

    final String key = StringDecoder.decode(new byte[]{}, new byte[]{});

    void onReady();

    void onMessage(String message);

    void onResult(TaskResult result);
}
