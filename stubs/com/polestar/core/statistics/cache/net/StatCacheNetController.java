// Stand-in for the maker's SDK statistics (not served): caches the app's statistics events and uploads
// them in batches. It hands save/flush to the project's StatUploadScheduler (cache in StatRepository), which
// sends each batch back here; a batch is posted as JSON to the SDK's host, and once the server took it the
// events are marked uploaded.
package com.polestar.core.statistics.cache.net;

import android.content.Context;
import android.util.Log;

import com.polestar.core.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.StatConfig;
import unnamed.StatSink;
import unnamed.StatUploadScheduler;

public class StatCacheNetController extends BaseNetController implements StatSink, StatConfig {
    private static final String TAG = "StatCacheNetController";
    private final StatUploadScheduler scheduler;

    public StatCacheNetController(Context context) {
        super(context);
        scheduler = new StatUploadScheduler(this);
    }

    @Override
    protected String getRequestPath() { return "statistics"; }

    @Override
    public void save(String eventName, JSONObject content) { scheduler.save(eventName, content); }

    @Override
    public void flush() { scheduler.flush(); }

    /** Posts one batch; on success the batch's events are marked uploaded. */
    @Override
    public void send(JSONObject data) {
        if (data == null) return;
        requestBuilder()
                .url(buildUrl("upload"))
                .json(data)
                .success(response -> scheduler.add(data))
                .fail(error -> Log.w(TAG, "upload failed: " + error))
                .build()
                .request();
    }
}
