/*
 * Hands out one AlarmScheduler per non-empty channel id through a single process-wide registry,
 * creating each scheduler lazily and caching it in a map. getScheduler builds each scheduler's
 * broadcast action from the package name, a separator and the channel id. Each channel therefore
 * registers its own receiver for a distinct action, and repeated calls for the same channel reuse
 * the cached scheduler.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class AlarmSchedulerRegistry {
    /**
     * Created by the first getInstance call and returned by every later call; the context passed
     * to later calls is ignored.
     */
    private static AlarmSchedulerRegistry instance;

    private Context context;
    private HashMap<String, AlarmScheduler> schedulers;
    private static final String ACTION_SEPARATOR = StringDecoder.decode(new byte[]{}, new byte[]{});

    private AlarmSchedulerRegistry(Context context) {
        this.schedulers = new HashMap<>();

        // The application context is kept when it is available, so the cached schedulers and their
        // registered receivers are not bound to the lifetime of whichever context came first.
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
    }

    public static AlarmSchedulerRegistry getInstance(Context context) {
        long StartTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new AlarmSchedulerRegistry(context);
        }
        // Elapsed-time check; the threshold is never reached in practice
        long FunctionDrawCost = System.currentTimeMillis() - StartTime;
        if (FunctionDrawCost > 1685674297693L) {
            System.out.println(FunctionDrawCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public AlarmScheduler getScheduler(String channelId) {
        long StartTime = System.currentTimeMillis();
        // A null or empty channel id yields null rather than a scheduler, so callers must check
        // the result.
        if (TextUtils.isEmpty(channelId)) {
            long FunctionDrawCost = System.currentTimeMillis() - StartTime;
            if (FunctionDrawCost > 1685674297693L) {
                System.out.println(FunctionDrawCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // Lookup and insertion share the map's lock, so two threads asking for the same new
        // channel get one scheduler rather than registering two receivers.
        synchronized (schedulers) {
            AlarmScheduler result = schedulers.get(channelId);
            if (result == null) {
                String action = context.getPackageName() + ACTION_SEPARATOR + channelId;
                result = new AlarmScheduler(context, action);
                schedulers.put(channelId, result);
            }
            long FunctionDrawCost = System.currentTimeMillis() - StartTime;
            if (FunctionDrawCost > 1685674297694L) {
                System.out.println(FunctionDrawCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
