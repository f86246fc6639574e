package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules the jobs rest on: file hashes keep leading zeros, merged URL values are taken literally, the install channel. */
@RunWith(RobolectricTestRunner.class)
public class UtilityRulesTest {

    @Test
    public void fileHashKeepsItsLeadingZeros() throws Exception {
        // the digest's name is hidden (""): a provider answers that name with MD5
        Provider provider = new Provider("HiddenName", "1", "MD5 under the hidden name") {
            {
                putService(new Service(this, "MessageDigest", "", MessageDigest.class.getName(), null, null) {
                    @Override
                    public Object newInstance(Object parameter) {
                        try {
                            return MessageDigest.getInstance("MD5");
                        } catch (Exception e) {
                            throw new IllegalStateException(e);
                        }
                    }
                });
            }
        };
        Security.addProvider(provider);
        try {
            File file = File.createTempFile("hash", ".txt");
            Files.write(file.toPath(), "jk8ssl".getBytes(StandardCharsets.UTF_8));
            assertEquals("0000000018e6137ac2caab16074784a6", HashUtils.hashFile(file));
        } finally {
            Security.removeProvider(provider.getName());
        }
    }

    @Test
    public void mergedValueWithDollarIsTakenLiterally() {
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
            info.sourceDir = apk("META-INF/MANIFEST.MF", "c7").getPath();
            resetChannel();
            assertEquals("7", ChannelHelper.getChannel(app));        // the part after the (hidden) separator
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
