/*
 * Resolves an integer-valued channel string and caches it in a static field. getChannel returns
 * the cached value first, then asks ChannelUtils, and only when that gives nothing falls back to
 * scanChannelEntry. scanChannelEntry walks the installed package's zip entries and records a
 * matching entry name. The second part of that name, split on a decoded delimiter, becomes the
 * channel if it parses as an int.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.channel.library.ChannelUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {
    /**
     * Once non-empty it is returned without further lookups; it is public, so an outside write
     * also changes what getChannel returns.
     */
    public static String channel;
    /**
     * Null until scanChannelEntry runs, then the matched entry name, or "" when nothing matched or
     * the package could not be read, so later calls skip the scan.
     */
    private static String channelEntryName;
    private static final String decodedText = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String getChannel(Context context) {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(channel)) {
            String x = channel;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685674297637L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return x;
        }
        // Reached on every call while channel is empty, because a failed fallback leaves "" and
        // that is not treated as a cached hit.
        channel = ChannelUtils.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            // 取不到时，从安装包内的条目名中解析，结果须为整数
            if (channelEntryName == null) {
                scanChannelEntry(context);
            }
            // An empty entry name splits to one element, so channel stays ""; parts like ["a",
            // "42", ...] give "42".
            String[] split = channelEntryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel = "";
            if (split.length >= 2) {
                channel = split[1];
            }
            try {
                // Only validates: the string itself is kept, so "-7" passes, while "abc" or ""
                // throws and resets channel to "".
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }
        String x = channel;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297637L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return x;
    }

    /**
     * If several entries start with the prefix, the last one in enumeration order wins, since each
     * match overwrites the field.
     */
    private static synchronized void scanChannelEntry(Context context) {
        long startTime = System.currentTimeMillis();
        String sourceDir = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipFile = null;
        try {
            try {
                zipFile = new ZipFile(sourceDir);
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    String zipEntryName = entries.nextElement().getName();
                    if (zipEntryName.startsWith(prefix)) {
                        channelEntryName = zipEntryName;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                // In finally so the field is non-null even after an IOException, letting
                // getChannel call split on it directly.
                if (channelEntryName == null) {
                    channelEntryName = "";
                }
            }
        } catch (Throwable e3) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685674297637L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e3;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297637L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
