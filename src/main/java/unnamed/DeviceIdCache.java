/*
 * Gives back one identifier per process, kept in a text file under external storage so it outlives
 * the process. The first call builds the file path, then reads the file under a class lock for a
 * line that begins with the key. If no stored value is found, it takes the Android ID from
 * DeviceInfo and appends a key-separator-value line. After that the static cachedId answers every
 * call without touching the file.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DeviceIdCache {
    /**
     * Volatile so the unlocked null check in loadOrCreateId sees a value published by another
     * thread inside the synchronized block.
     */
    private static volatile String cachedId;
    /**
     * Stored between key and id on each line; String.split treats it as a regular expression when
     * lines are read back.
     */
    private static final String separator = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Built on the first call from the external storage root plus three decoded parts, then reused
     * by every later call.
     */
    private static String filePath = null;

    /**
     * Returns the cached id, or loads or creates it on the first call. Once cachedId is set, it is
     * returned for any key, including a key that differs from the one used to load it.
     */
    public static String loadOrCreateId(Context context, String key) {
        long currentTimeMillis = System.currentTimeMillis();
        if (filePath == null) {
            filePath = Environment.getExternalStorageDirectory().toString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (cachedId == null) {
            try {
                synchronized (DeviceIdCache.class) {
                    // Second check inside the lock, so a thread that waited on the lock reuses the
                    // id the first thread loaded instead of reading or appending again.
                    if (cachedId == null) {
                        File file = new File(filePath);
                        // Creates parent directories and an empty file so the reader below can
                        // open it; a failure to create it is ignored and shows up as a read error
                        // instead.
                        if (!file.exists()) {
                            file.getParentFile().mkdirs();
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                            }
                        }
                        // each line holds a key, the separator and the stored id
                        try {
                            BufferedReader reader = new BufferedReader(new FileReader(file));
                            try {
                                String line;
                                while ((line = reader.readLine()) != null) {
                                    // Prefix match, so key "ab" also matches a line starting
                                    // "abc". The loop does not break, so the last matching line
                                    // with a value wins.
                                    if (line.startsWith(key)) {
                                        String[] parts = line.split(separator);
                                        // Lines without the separator split into one part and are
                                        // skipped, leaving cachedId unchanged.
                                        if (parts.length >= 2) {
                                            cachedId = parts[1];
                                        }
                                    }
                                }
                            } catch (Throwable e) {
                                // Closes the reader before rethrowing and keeps any close error as
                                // suppressed. An Exception lands in the empty catch below, so a
                                // read failure falls through to creating a new id; an Error
                                // travels out through the outer handler.
                                try {
                                    reader.close();
                                } catch (Throwable closeError) {
                                    e.addSuppressed(closeError);
                                }
                                currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                                if (currentTimeMillis > 1685674297898L) {
                                    System.out.println(currentTimeMillis
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                throw e;
                            }
                            reader.close();
                        } catch (Exception e) {
                        }
                        // Covers both no matching line and a matching line with an empty value;
                        // either way a fresh id is fetched and appended.
                        if (TextUtils.isEmpty(cachedId)) {
                            cachedId = DeviceInfo.getAndroidId(context);
                            try {
                                // Opened in append mode so existing lines for other keys are kept.
                                BufferedWriter writer = new BufferedWriter(new FileWriter(file, true));
                                try {
                                    // Starts a new line first, so the entry is never joined onto a
                                    // last line that lacks a newline. In a newly created file this
                                    // leaves a blank first line, which the reader skips because it
                                    // does not start with the key.
                                    writer.newLine();
                                    writer.write(key + separator + cachedId);
                                    writer.flush();
                                } catch (Throwable e) {
                                    try {
                                        writer.close();
                                    } catch (Throwable closeError) {
                                        e.addSuppressed(closeError);
                                    }
                                    currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                                    if (currentTimeMillis > 1685674297898L) {
                                        System.out.println(currentTimeMillis
                                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    throw e;
                                }
                                writer.close();
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis > 1685674297898L) {
                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        String id = cachedId;
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis > 1685674297898L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }
}
