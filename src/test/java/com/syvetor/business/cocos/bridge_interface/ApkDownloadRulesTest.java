/*
 * Drives the two bridge download calls directly with a collecting CompletionHandler. One test
 * downloads from the local HTTP server of ApkDownloadChainTest and checks the sequence of state
 * codes: start 0, progress 1, done 2, error -1, and done at once for an APK already cached. The
 * other writes files into per-name cache folders and checks that the listing call keeps only names
 * whose file is a valid APK.
 */
package com.syvetor.business.cocos.bridge_interface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.download.update.SubdirCacheStorage;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DownloadRequest;
import wendu.dsbridge.CompletionHandler;

/** The rules the game's download answers rest on: progress states and the list of cached APKs. */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloadRulesTest {

    /** Collects what a bridge call answers; the last answer is the complete one. */
    private static final class Answers implements CompletionHandler<String> {
        /**
         * Every answer in arrival order, progress and final alike, guarded by the instance lock.
         */
        final List<String> values = new ArrayList<>();
        /**
         * Volatile because await polls it from the test thread without the lock while the download
         * thread sets it.
         */
        volatile boolean done;

        @Override
        public synchronized void complete(String value) {
            // A final answer also ends await's wait.
            values.add(value);
            done = true;
        }

        @Override
        public void complete() {
            complete("");
        }

        @Override
        public synchronized void setProgressData(String value) {
            values.add(value);
        }

        Answers await() throws InterruptedException {
            // Polls up to 500 times with 20 ms sleeps, about ten seconds, idling the main looper
            // each time so answers posted to it are delivered; returns even if no final answer
            // came.
            for (int i = 0; i < 500 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            return this;
        }

        /** The states answered, repeated progress answers (1) counted once. */
        synchronized String states() throws Exception {
            List<String> states = new ArrayList<>();
            for (String value : values) {
                String state = String.valueOf(new JSONObject(value).getInt(""));
                // Consecutive duplicates collapse: answers 0,1,1,1,2 give "0,1,2".
                if (states.isEmpty() || !state.equals(states.get(states.size() - 1))) {
                    states.add(state);
                }
            }
            return String.join(",", states);
        }
    }

    private static Answers download(String url) throws Exception {
        Answers answers = new Answers();
        // Calls the static bridge method with the URL wrapped in a JSON object, without going
        // through the engine.
        ICocosBridgeHandle.sDownloadApkByProgressRate(new JSONObject().put("", url), answers);
        return answers.await();
    }

    @Test
    public void progressRateAnswersStartProgressDoneAndError() throws Exception {
        HttpServer server = ApkDownloadChainTest.serve(ApkDownloadChainTest.apkBytes(), new AtomicInteger());
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // The first fetch reports start, progress and done.
            assertEquals("0,1,2", download(base + "/game.apk").states());
            // a valid APK already in the cache answers done at once
            assertEquals("2", download(base + "/game.apk").states());
            // The server has no context for /missing.apk and answers 404, so the call reports
            // start and then error.
            assertEquals("0,-1", download(base + "/missing.apk").states());
        } finally {
            // Stops the server even when an assertion fails, freeing its port.
            server.stop(0);
        }
    }

    @Test
    public void apkFileListKeepsOnlyValidDownloadedApks() throws Exception {
        write("kept-game", ApkDownloadChainTest.apkBytes());
        // Three bytes that are not an APK.
        write("broken-game", new byte[]{1, 2, 3});
        JSONArray asked = new JSONArray();
        // absent-game has no file at all.
        for (String name : new String[]{"kept-game", "broken-game", "absent-game"}) {
            asked.put(new JSONObject().put("", name));
        }
        Answers answers = new Answers();
        ICocosBridgeHandle.sDownloadApkFile(new JSONObject().put("", asked), answers);

        // Only the first answer is read; the broken and absent names are both left out of it.
        assertEquals("{\"\":[{\"\":\"kept-game\"}]}", answers.await().values.get(0));
    }

    /** Puts a finished download where SubdirCacheStorage keeps it. */
    private static void write(String name, byte[] bytes) throws Exception {
        DownloadRequest request = new DownloadRequest();
        request.setFileKey(name);
        // Each name gets its own SubdirCacheStorage, and the request's file key picks the final
        // file inside it.
        File file = new SubdirCacheStorage(name).getFinalFile(request);
        Files.write(file.toPath(), bytes);
    }
}
