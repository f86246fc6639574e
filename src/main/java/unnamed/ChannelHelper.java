/*
 * Resolves the app's numeric channel id as a string. When AppContextProvider reports ready, the id
 * comes from PropertyStore on every call. Otherwise it comes, in order, from a cached value, from
 * ChannelReader, or from a name-matching entry found by scanning the installed APK as a zip. Any
 * result that does not parse as an int is replaced by AppConfig.defaultChannel. A separate pair of
 * methods stores an int channel in default SharedPreferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.StringDecoder;
import unnamed.ChannelReader;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelHelper {

    public static String channel;
    private static String channelEntryName;
    private static final String channelPrefKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static int defaultChannelId = AppConfig.defaultChannel;

    /**
     * The ready branch skips the cache and re-reads PropertyStore every time. The other branch
     * returns a non-empty cached value without re-validating it.
     */
    public static String getChannel(Context context) {
        if (AppContextProvider.isReady()) {
            channel = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        } else {
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
            channel = ChannelReader.getChannel(context);
            if (TextUtils.isEmpty(channel)) {
                // The APK is scanned at most once, because readChannelFromApk always leaves a
                // non-null name, falling back to "" when nothing matched.
                if (channelEntryName == null) {
                    readChannelFromApk(context);
                }
                String[] split = channelEntryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                channel = "";
                // If the entry name splits into fewer than two pieces, for example when it is "",
                // the channel stays "" and then falls to the default below.
                if (split.length >= 2) {
                    channel = split[1];
                }
            }
        }
        // This is only a numeric check. For example, "1005" is kept, while "abc", "" or null throw
        // and become the default id.
        try {
            Integer.parseInt(channel);
        } catch (Exception e) {
            channel = String.valueOf(defaultChannelId);
        }
        return channel;
    }

    /**
     * The matching entry that comes last in the zip's order wins, because each match overwrites
     * channelEntryName.
     */
    private static synchronized void readChannelFromApk(Context context) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                String name = zipEntry.getName();
                if (name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Throwing here ends the scan early. The catch only logs it, so a name matched
                    // before this entry is kept.
                    throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (name.startsWith(s)) {
                    channelEntryName = name;
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (channelEntryName == null) {
                channelEntryName = "";
            }
        }
    }

    private static void saveChannel(Context context, int i) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putInt(channelPrefKey, i);
        edit.apply();
    }

    /**
     * Returns defaultChannelId when nothing has been saved under channelPrefKey.
     */
    private static int loadSavedChannel(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(channelPrefKey, defaultChannelId);
    }

    public static void setChannel(Context context, int i) {
        // -1 means no explicit channel, so the default id is stored instead.
        if (i == -1) {
            saveChannel(context, defaultChannelId);
        } else {
            saveChannel(context, i);
        }
    }
}
