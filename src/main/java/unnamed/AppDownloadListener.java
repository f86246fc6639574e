/*
 * Receives the ad SDK's download lifecycle callbacks for an app advertised through one AdLoader.
 * Only two events do work. A finished download builds a pending record from the loader's
 * statistics bean and passes it to the shared InstallTracker. An installed event writes an
 * error-level log line naming the file and the app. The idle, progress, pause and failure events
 * have no handling.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.polestar.core.adcore.ad.loader.AdLoader;

public class AppDownloadListener implements TTAppDownloadListener {
    /**
     * Loader whose statistics bean is read when a download finishes; it is set once in the
     * constructor and never reassigned.
     */
    private final AdLoader adLoader;

    public AppDownloadListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    /**
     * The idle, active, paused and failed callbacks ignore their byte counts and names, so null
     * names or zero totals have no effect here.
     */
    @Override
    public void onIdle() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674299669L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674299669L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674299669L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674299669L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        // The record is built from the statistics bean as it is at the moment the download
        // completes, so it reflects that bean's state then and not when the listener was created.
        InstallTracker.getInstance().track(PendingAdInfo.create(adLoader.getStatisticsAdBean()));

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674299669L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        long startTime = System.currentTimeMillis();

        // Tag and separator are fixed strings produced by the decoder; fileName and appName are
        // concatenated directly, so a null name appears as the text "null".
        final String tag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        // The installed event is only logged; it does not reach InstallTracker or the loader.
        AdLogger.logError(tag, fileName + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + appName);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1685674299669L) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
