/*
 * Writes tagged diagnostic text into dated folders on external storage. The public write methods
 * filter by tag, and writeLevelled also by a numeric level, then format the text and pass it with
 * a category string to writeAsync, which does the file work on a pool thread. prepareLogDir
 * deletes all but the three most recently modified entries in the base folder and then makes sure
 * today's folder exists. The file name is built from the category, the tag and the time. The
 * single instance is reached through getInstance.
 */
package com.syvetor.business.crashreport;

import android.os.Environment;

import com.syvetor.base.utils.ClockSync;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.AppContextProvider;

public class CrashLogWriter {

    /**
     * Minimum level that writeLevelled accepts: a level of 499 is dropped and 500 is written.
     */
    public static final int LEVEL_THRESHOLD = 500;
    /**
     * Tags whose marked section (see parseTag) matches an entry here are skipped by writeLevelled
     * and writeJson; the set is filled once in the static block below.
     */
    private static final Set<String> IGNORED_TAGS = new HashSet<>();

    static {

        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private CrashLogWriter() {

    }

    /**
     * InstanceHolder is initialized on the first call, and class-initialization rules make that
     * creation happen once even across threads.
     */
    public static CrashLogWriter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void writeLevelled(String tag, String message, JSONObject level) {
        // parseTag returns null when the tag lacks either mark; HashSet accepts a null lookup, so
        // such tags are not filtered here.
        if (IGNORED_TAGS.contains(parseTag(tag))) {
            return;
        }

        // optInt yields 0 when the key is missing or not numeric, so a level object without it
        // falls below LEVEL_THRESHOLD and nothing is written.
        int levelStatus = level.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (levelStatus < LEVEL_THRESHOLD) {
            return;
        }
        if (!AppContextProvider.isAvailable()) {
            return;
        }
        // The format receives tag, message and level in that order, and the result is written
        // under writeMessage's category.
        writeMessage(tag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, message, levelStatus));
    }

    public void writeJson(String tag, String key, JSONObject json) {

        if (IGNORED_TAGS.contains(parseTag(tag))) {
            return;
        }

        if (!AppContextProvider.isAvailable()) {
            return;
        }

        // The whole JSON object is serialized with toString and placed after tag and key.
        writeEvent(tag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, key, json.toString()));
    }

    public void writeMessage(String tag, String content) {
        // Arguments reach writeAsync as (category, tag, content), so inside writeAsync the
        // parameter named tag holds the category, content holds the tag, and type holds the text
        // that goes into the file.
        writeAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, content);
    }

    public void writeEvent(String tag, String content) {
        writeAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, content);
    }

    /**
     * Returns the text between the first start mark and the first end mark, or null if either mark
     * is absent.
     */
    private String parseTag(String tag) {

        String startMark = StringDecoder.decode(new byte[]{}, new byte[]{});
        int start = tag.indexOf(startMark);
        int end = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (start != -1 && end != -1) {
            return tag.substring(start + startMark.length(), end);
        } else {
            return null;
        }
    }

    /**
     * Joins the first argument and a separator with the marked section of the second argument when
     * both marks are present, or with the whole second argument otherwise.
     */
    private String buildLine(String tag, String content) {

        String startMark = StringDecoder.decode(new byte[]{}, new byte[]{});
        int start = content.indexOf(startMark);
        int end = content.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (start != -1 && end != -1) {

            content = content.substring(start + startMark.length(), end);
        }

        return tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + content;
    }

    /**
     * Each call submits its work to a newly created cached thread pool, so the caller returns
     * before any disk access, and writes from separate calls have no fixed order.
     */
    private void writeAsync(final String tag, final String content, final String type) {

        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {

                // line is built from the category and the tag, not from the message, and only
                // feeds the file name.
                String line = buildLine(tag, content);

                // The folder date comes from ClockSync, while the time in the file name below
                // comes from the system clock.
                Date now = new Date(ClockSync.getInstance().currentTimeMillis());
                String currentDateLableName = DateUtils.formatDate(now, DateStyle.YYYY_MM_DD);
                String folderPath = prepareLogDir(currentDateLableName);
                // null means the base folder could not be listed, and the entry is dropped without
                // notice.
                if (folderPath == null) {
                    return;
                }

                String dateFormat = StringDecoder.decode(new byte[]{}, new byte[]{});
                String fileFormat = StringDecoder.decode(new byte[]{}, new byte[]{});

                String date = DateUtils.formatDate(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE);
                String timePrefix = String.format(dateFormat, line, date);
                // The formatted name passes through sanitize before it becomes part of the path.
                String writableTime = sanitize(timePrefix);
                String filePath = String.format(fileFormat, folderPath, writableTime);
                // type carries the caller's content, so the message text is what gets written to
                // the built path.
                FileUtils.writeText(filePath, type, false);
            }
        });
    }

    /**
     * replaceAll treats the first string as a regular expression and the second as a replacement
     * in which $ and backslash are special.
     */
    private String sanitize(String origin) {
        return origin.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the absolute path of currentDate's folder under the base folder, creating it if
     * needed, or null if the base folder's entries cannot be listed.
     */
    private String prepareLogDir(String currentDate) {

        // Number of existing entries kept before today's folder is added: with five entries
        // present the two oldest are deleted, and creating a new dated folder can then bring the
        // count to four.
        final int folderLimit = 3;

        String baseFolder = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.getExternalStorageDirectory());
        File baseDir = new File(baseFolder);
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }

        // listFiles returns null when the path is not a directory or cannot be read, for example
        // when mkdirs failed.
        File[] folderFiles = baseDir.listFiles();
        if (folderFiles == null) {
            return null;
        }

        // Sorts oldest first by last-modified time, so the deletion loop below removes entries
        // from the front.
        Arrays.sort(folderFiles, new Comparator<File>() {
            @Override
            public int compare(File one, File two) {
                return compareByModified(one, two);
            }

            public int compareByModified(File one, File two) {

                // The long difference is reduced to its sign rather than cast to int, because a
                // gap of more than about 24.8 days in milliseconds would overflow an int.
                long duration = one.lastModified() - two.lastModified();
                if (duration > 0) {
                    return 1;
                } else if (duration == 0) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

        int folderCount = folderFiles.length;
        if (folderCount > folderLimit) {
            int deleteFolderCount = folderCount - folderLimit;
            for (int i = 0; i < deleteFolderCount; i++) {
                FileUtils.deleteFile(folderFiles[i].getAbsolutePath());
            }
        }

        // Today's folder is created after trimming, so the same call never deletes it.
        File currentFolder = new File(baseFolder + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentDate);
        if (!currentFolder.exists()) {
            currentFolder.mkdirs();
        }

        return currentFolder.getAbsolutePath();
    }

    /**
     * Holder that creates the singleton lazily and only once.
     */
    private static class InstanceHolder {
        private static final CrashLogWriter INSTANCE = new CrashLogWriter();
    }
}
