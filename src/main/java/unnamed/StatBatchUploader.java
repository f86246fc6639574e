/*
 * Converts a list of cached Stat records into one JSON object with StatUtils and passes it to the
 * StatConfig sender. A null or empty list, or a null conversion result, means nothing is sent. The
 * elapsed-realtime value captured in the constructor is passed to every conversion, so all batches
 * from one uploader share the same time base.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

/**
 * Uploads batches of stat records through the {@link StatConfig}.
 */
final class StatBatchUploader {

    private final StatConfig sender;
    /**
     * Read once from SystemClock.elapsedRealtime, which counts time since boot rather than
     * wall-clock time.
     */
    private final long baseElapsedTime;

    StatBatchUploader(StatConfig sender) {
        this.sender = sender;
        this.baseElapsedTime = SystemClock.elapsedRealtime();
    }

    void uploadBatch(List<Stat> batch) {
        long startMs = System.currentTimeMillis();
        if (batch != null && !batch.isEmpty()) {
            JSONObject data = StatUtils.toUploadJson(batch, baseElapsedTime);
            // A null JSON result returns here, before send is called.
            if (data == null) {
                long durationMs = System.currentTimeMillis() - startMs;
                if (durationMs > 1685674297839L) {
                    System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            sender.send(data);
        }
        long durationMs = System.currentTimeMillis() - startMs;
        if (durationMs > 1685674297839L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
