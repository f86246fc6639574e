/*
 * Routes statistics events through a filter into a cache-and-network sink, and flushes that sink
 * when the app goes to the background. getInstance creates one process-wide instance lazily. init
 * must then be called to set the filter and register activity lifecycle callbacks on the
 * application obtained from the module service. save asks the filter and either forwards the event
 * to the sink or logs that it was dropped, while flush forwards directly. The lifecycle callbacks
 * count started activities and call flush whenever a stop brings that count to zero or below.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.services.IModuleSceneAdService;
import com.polestar.core.base.services.ModuleService;
import com.polestar.core.statistics.cache.net.StatCacheNetController;
import com.polestar.core.statistics.support.StatFilter;

import org.json.JSONObject;

public final class StatDispatcher implements StatSink {

    /**
     * Volatile so a thread that reads a non-null reference outside the lock in getInstance also
     * sees the fully constructed object.
     */
    private volatile static StatDispatcher instance;

    /**
     * Every kept save and every flush ends up here; it is set once in the constructor and never
     * replaced.
     */
    private final StatSink sink;

    /**
     * Assigned only by init, so save must not run before init has been called.
     */
    private StatFilter filter;

    private StatDispatcher(Context ctx) {
        sink = new StatCacheNetController(ctx);
    }

    /**
     * The context is used only by the call that creates the instance; later calls ignore it and
     * return the same object.
     */
    public static StatDispatcher getInstance(Context ctx) {
        long startTime = System.currentTimeMillis();

        if (null == instance) {
            synchronized (StatDispatcher.class) {
                // The second check inside the lock stops two threads that both passed the outer
                // check from each creating an instance; the outer check avoids locking once the
                // instance exists.
                if (null == instance) {
                    instance = new StatDispatcher(ctx);
                }
            }
        }


        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297837L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return instance;
    }

    public void init(StatFilter filter) {
        long startTime = System.currentTimeMillis();

        this.filter = filter;
        // Each call to init registers a new callback object with its own counter on the
        // application.
        ModuleService.getService(IModuleSceneAdService.class).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Incremented on start and decremented on stop, so it tracks currently started
            // activities; e.g. A started (1), B started (2), A stopped (1), B stopped (0) leads to
            // a flush.
            private int aliveActivityCount;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297836L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                long startTime = System.currentTimeMillis();

                ++aliveActivityCount;
                long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297836L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297836L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297836L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                long startTime = System.currentTimeMillis();

                // Decremented before the check so that stopping the last started activity sees
                // zero.
                --aliveActivityCount;

                checkAppInBackground();
                long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297836L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297836L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297836L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            }

            // Flushes pending stats once no activity is started any more.
            private void checkAppInBackground() {
                long startTime = System.currentTimeMillis();

                // A positive count means some activity is still started, so nothing is flushed;
                // zero or a negative count falls through to flush.
                if (aliveActivityCount > 0) {
                    long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297836L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

                    return;
                }

                // Qualified so the call reaches the outer dispatcher's flush, which passes to the
                // sink without filtering.
                StatDispatcher.this.flush();
                long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297836L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            }
        });

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297837L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void save(String eventName, JSONObject content) {
        long startTime = System.currentTimeMillis();

        // The filter decides from the event name and content; kept events go to the sink, dropped
        // ones only produce a debug log containing the event name.
        if (!filter.shouldDrop(eventName, content)) {
            sink.save(eventName, content);
        } else {
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297837L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long startTime = System.currentTimeMillis();

        sink.flush();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1685674297837L){
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
