/*
 * Checks two helper rules. First, appendQueryParams must keep a value containing "$" and a
 * backslash literally; these characters have special meaning in java.util.regex replacement
 * strings. Second, the channel test points the application's sourceDir at temporary zip files and
 * reads the channel through ChannelHelper, clearing the cached state before each read. The finally
 * block restores the real sourceDir and clears the caches again, so later tests read the real
 * channel.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules the jobs rest on: merged URL values are taken literally, the install channel. */
@RunWith(RobolectricTestRunner.class)
public class UtilityRulesTest {

    @Test
    public void mergedValueWithDollarIsTakenLiterally() {
        // Key "a" is already in the query, so the merge meets an existing key; only the literal
        // value's presence is asserted.
        String url = UrlParamMerger.appendQueryParams("http://127.0.0.1/p?a=1",
                Collections.singletonMap("a", "x$1\\y"));
        assertEquals(true, url.contains("x$1\\y"));
    }

    @Test
    public void channelComesFromTheApkEntry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = app.getApplicationInfo();
        String sourceDir = info.sourceDir;
        try {
            // Each temporary APK holds a manifest entry plus one entry whose name carries the
            // channel; "c7" yields "7".
            info.sourceDir = apk("META-INF/MANIFEST.MF", "c7").getPath();
            resetChannel();
            assertEquals("7", ChannelHelper.getChannel(app));        // the part after the (hidden) separator
            // "cx" gives a suffix that is not a number, so the default channel is expected.
            info.sourceDir = apk("META-INF/MANIFEST.MF", "cx").getPath();
            resetChannel();
            assertEquals(String.valueOf(AppConfig.defaultChannel), ChannelHelper.getChannel(app));   // not a number
            info.sourceDir = new File(app.getCacheDir(), "missing.apk").getPath();
            resetChannel();
            assertEquals(String.valueOf(AppConfig.defaultChannel), ChannelHelper.getChannel(app));   // no APK
        } finally {
            info.sourceDir = sourceDir;
            resetChannel();
        }
    }

    /**
     * Writes empty entries with the given names into a new temp file; only the entry names matter
     * for the channel read.
     */
    private static File apk(String... entries) throws Exception {
        File file = File.createTempFile("channel", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (String entry : entries) {
                zip.putNextEntry(new ZipEntry(entry));
                zip.closeEntry();
            }
        }
        return file;
    }

    /**
     * Both classes cache the channel and the entry name in static fields; without clearing all
     * four, the next read would reuse the previous APK's result.
     */
    private static void resetChannel() throws Exception {
        ChannelHelper.channel = null;
        ChannelReader.channel = null;
        for (Class<?> type : new Class<?>[]{ChannelHelper.class, ChannelReader.class}) {
            Field entry = type.getDeclaredField("channelEntryName");
            entry.setAccessible(true);
            entry.set(null, null);
        }
    }
}
