/*
 * Queues APK downloads through the system DownloadManager and reacts to two broadcasts: when a
 * download finishes it opens the stored file, and when a package the caller asked to launch
 * arrives it starts that app. startDownload runs doDownload on a new thread, which enqueues the
 * request and records a name in taskNames and, for direct launch, in packageNames, while
 * downloadNames maps each download id back to that name. Both receivers are registered once in the
 * constructor and remove names as their events arrive. When both lists are empty, the receivers
 * are dropped, all state is cleared and the singleton is reset, so the next getInstance builds and
 * registers afresh.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * APK 下载与安装管理器，单例。
 */
public class ApkDownloader {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile ApkDownloader instance;

    /**
     * Subfolder passed to setDestinationInExternalFilesDir, made from the standard downloads
     * folder name plus a decoded segment.
     */
    private static final String downloadDir = Environment.DIRECTORY_DOWNLOADS + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Names of downloads still pending: the package name, or the download id as text when no
     * package was given; removed when the completion broadcast arrives.
     */
    private List<String> taskNames;
    /**
     * Packages to launch as soon as their broadcast arrives; filled only when launchDirectly is
     * true.
     */
    private List<String> packageNames;
    /**
     * Maps each DownloadManager id to the name stored in taskNames, so the completion receiver can
     * remove the right entry.
     */
    private ConcurrentHashMap<Long, String> downloadNames;

    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver downloadReceiver;
    private DownloadManager downloadManager;

    private Context appContext;

    /**
     * The context matters only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static ApkDownloader getInstance(Context context) {
        if (instance == null) {
            synchronized (ApkDownloader.class) {
                if (instance == null) {
                    instance = new ApkDownloader(context);
                }
            }
        }
        return instance;
    }

    private ApkDownloader(Context context) {
        // Holding the application context keeps the singleton and its receivers tied to a
        // long-lived context rather than to the caller's.
        appContext = context.getApplicationContext();
        // Synchronized lists because doDownload adds from a background thread while the receivers
        // remove on the main thread.
        taskNames = Collections.synchronizedList(new ArrayList<>());
        packageNames = Collections.synchronizedList(new ArrayList<>());
        downloadNames = new ConcurrentHashMap<>();

        // Receivers are registered before any download is enqueued, so a completion broadcast
        // cannot arrive unheard.
        registerReceivers();
    }

    /**
     * 注册广播
     */
    private void registerReceivers() {
        packageReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String packageName = intent.getData().getSchemeSpecificPart();

                    // Events for packages that were not requested for direct launch are ignored.
                    if (!packageNames.contains(packageName)) {
                        return;
                    }

                    AppUtils2.launchApp(context, packageName);
                    // Removed right after launching, so a requested package is launched once.
                    packageNames.remove(packageName);
                    unregisterIfIdle();
                }
            }
        };

        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        packageFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appContext.registerReceiver(packageReceiver, packageFilter);

                downloadReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                         // Id of the finished download, used both to query its
                                         // stored location and to look up its name in
                                         // downloadNames.
                                         long id = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    DownloadManager.Query filter = new DownloadManager.Query();
                    filter.setFilterById(id);

                    Cursor query = null;
                    String path = null;
                    try {
                        // downloadManager is assigned in doDownload; any exception from the query
                        // is caught and leaves path null.
                        query = downloadManager.query(filter);

                        if (query.moveToFirst()) {
                            // Reads the column named by the decoded key from the first matching
                            // row; with no row, path stays null.
                            path = query.getString(query.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (query != null) {
                            query.close();
                        }
                    }

                    // The file is opened only when a location was found, but the bookkeeping below
                    // runs either way so the task still ends.
                    if (path != null) {
                        AppHelper.openFile(path, appContext);
                    }

                    // An id not recorded by doDownload gives null here, and removing null leaves
                    // taskNames unchanged.
                    String packageName = downloadNames.get(id);
                    taskNames.remove(packageName);
                    unregisterIfIdle();
                }
            }
        };
        appContext.registerReceiver(downloadReceiver,
                new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * 下载APK
     *
     * @param fileName    文件名          <br />
     *                    传null则默认命名为当前时间的毫秒值
     *
     * @param downloadUrl 下载链接
     */
    public void startDownload(final String fileName, final String downloadUrl, final String packageName, final boolean launchDirectly) {
                // Runs on a new thread so the file checks and enqueueing stay off the caller's
                // thread.
                new Thread(new Runnable() {
            @Override
            public void run() {
                doDownload(fileName, downloadUrl, packageName, launchDirectly);
            }
        }).start();
    }

    /**
     * 通过系统 DownloadManager 下载
     */
    private void doDownload(final String fileName, String downloadUrl, final String packageName, final boolean launchDirectly) {
        // The DownloadManager is fetched on the first download and reused by later downloads and
        // by the completion receiver.
        if (downloadManager == null) {
            downloadManager = ContextCompat.getSystemService(appContext, DownloadManager.class);
        }

        try {
            Uri uri = Uri.parse(downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // With a null fileName the name is the current millisecond count, e.g. 1234567890123,
            // and the decoded suffix is appended unless the name already ends with it.
            String name = fileName == null ? String.valueOf(System.currentTimeMillis()) : fileName;
            if (!name.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{})))
                name += StringDecoder.decode(new byte[]{}, new byte[]{});
            String subPath = downloadDir + File.separator + name;
            File outputFile = appContext.getExternalFilesDir(subPath);
            // Any existing entry at the target location is deleted before the new download is
            // enqueued.
            if (outputFile.exists())
                outputFile.delete();
            request.setDestinationInExternalFilesDir(appContext, downloadDir, name);      // 设置文件存放路径
            request.setDescription((fileName == null ? "" : fileName) + StringDecoder.decode(new byte[]{}, new byte[]{})); // 设置文件简介
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));  // 设置文件类型
            request.allowScanningByMediaScanner();                                              // 允许被系统媒体扫描
            request.setVisibleInDownloadsUi(true);                                              // 显示下载UI

            long downloadId = downloadManager.enqueue(request);
            // The package name is the tracking key when given; otherwise the download id as text
            // stands in, e.g. id 42 is tracked as "42".
            if (!TextUtils.isEmpty(packageName)) {
                downloadNames.put(downloadId, packageName);
                taskNames.add(packageName);
                if (launchDirectly)
                    packageNames.add(packageName);
            } else {
                downloadNames.put(downloadId, String.valueOf(downloadId));
                taskNames.add(String.valueOf(downloadId));
            }
        } catch (Exception e) {
            // Errors such as a malformed URL are reported by a toast posted to the main looper,
            // since this code runs on a background thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(appContext, fileName + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 任务全部完成，取消注册
     */
    private void unregisterIfIdle() {
        // Both lists must be empty: a download can be finished while its package is still waiting
        // to be launched.
        if (taskNames.isEmpty() && packageNames.isEmpty())
            unregisterAll();
    }

    /**
     * 取消注册广播，清除资源，重置单例
     */
    private void unregisterAll() {
        appContext.unregisterReceiver(packageReceiver);
        appContext.unregisterReceiver(downloadReceiver);
        taskNames.clear();
        packageNames.clear();
        downloadNames.clear();
        // Clearing the singleton makes the next getInstance create a new instance and register the
        // receivers again.
        ApkDownloader.instance = null;
    }

    /**
     * Releases at once, even if downloads or launches are still pending.
     */
    public static void releaseInstance() {
        if (instance != null)
            instance.unregisterAll();
    }
}
