/*
 * Collects the handlers that one download uses. Each add overload stores its argument by type, so
 * a second provider, factory, creator or checker replaces the first, while DownloadListeners
 * accumulate. DownloadDispatcher reads these package-private fields during the download and sets
 * finishedFile on success. The finish callback needs finishedFile before it can show the install
 * prompt.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.business.download.update.FileCheckHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 一次下载的处理环节：文件位置、进度回调、下载回调、文件校验、安装提示
 */
public class DownloadHandlerChain {

    DownloadFileProvider fileProvider;

    DownloadListenerFactory listenerFactory;

    InstallPromptCreator installCreator;

    FileCheckHandler fileChecker;

    final List<DownloadListener> listeners = new ArrayList<>();

    File finishedFile;

    public static DownloadHandlerChain create() {
        return new DownloadHandlerChain();
    }

    public DownloadHandlerChain add(DownloadFileProvider provider) {
        this.fileProvider = provider;
        return this;
    }

    public DownloadHandlerChain add(DownloadListenerFactory factory) {
        this.listenerFactory = factory;
        // Gives the factory a link back to this chain; a null factory fails here.
        factory.attach(this);
        return this;
    }

    public DownloadHandlerChain add(InstallPromptCreator creator) {
        this.installCreator = creator;
        return this;
    }

    public DownloadHandlerChain add(FileCheckHandler checker) {
        this.fileChecker = checker;
        return this;
    }

    public DownloadHandlerChain add(DownloadListener listener) {
        listeners.add(listener);
        return this;
    }

    /** 下载完成后的收尾：弹出安装提示 */
    public FinishCallback getFinishCallback() {
        // Each call returns a new callback that reads the fields at call time; it does nothing
        // unless a creator, an activity and a finished file are all present.
        return new FinishCallback() {
            @Override
            public void onFinish(Activity activity) {
                if (installCreator != null && activity != null && finishedFile != null) {
                    installCreator.attach(finishedFile);
                    installCreator.show(activity);
                }
            }
        };
    }

    public interface FinishCallback {

        void onFinish(Activity activity);
    }
}
