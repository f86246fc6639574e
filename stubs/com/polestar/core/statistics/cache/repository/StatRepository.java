// Stand-in for the maker's SDK statistics cache (not served): the cached events in the Room database
// (parameterised SQL). prepare() marks the events cached so far as ready for upload, getAll() reads
// those not yet uploaded, batchUpdate(names) marks the events of those names as uploaded.
package com.polestar.core.statistics.cache.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.polestar.core.adcore.core.AdConfig;

import java.util.ArrayList;
import java.util.List;

public class StatRepository {
    private static final String DB_NAME = "polestar_stat.db";
    /** Bind arguments per statement, under SQLite's limit. */
    private static final int CHUNK = 500;
    private static final StatRepository INSTANCE = new StatRepository();
    private static volatile StatDatabase database;

    public static StatRepository getInstance() { return INSTANCE; }

    public static StatDatabase getDatabase() {
        if (database == null) {
            synchronized (StatRepository.class) {
                if (database == null) {
                    database = Room.databaseBuilder(AdConfig.getContext(), StatDatabase.class, DB_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return database;
    }

    private static SupportSQLiteDatabase db() { return getDatabase().getOpenHelper().getWritableDatabase(); }

    public void prepare() {
        db().execSQL("UPDATE `stat` SET `uploadEnable` = ? WHERE `uploadEnable` = ?", new Object[]{1, 0});
    }

    public void insert(Stat stat) {
        if (stat == null) return;
        ContentValues values = new ContentValues();
        values.put("sessionId", stat.sessionId);
        values.put("eventName", stat.eventName);
        values.put("content", stat.content);
        values.put("statCacheTime", stat.statCacheTime);
        values.put("uploadEnable", stat.uploadEnable ? 1 : 0);
        values.put("uploadSuccess", stat.uploadSuccess ? 1 : 0);
        stat.id = db().insert(StatDatabase.TABLE, SQLiteDatabase.CONFLICT_REPLACE, values);
    }

    public List<Stat> getAll() {
        List<Stat> list = new ArrayList<>();
        try (Cursor c = db().query("SELECT `id`, `sessionId`, `eventName`, `content`, `statCacheTime`, `uploadEnable`, `uploadSuccess` "
                + "FROM `stat` WHERE `uploadEnable` = ? AND `uploadSuccess` = ? ORDER BY `id`", new Object[]{1, 0})) {
            while (c.moveToNext()) {
                Stat stat = new Stat();
                stat.id = c.getLong(0);
                stat.sessionId = c.getString(1);
                stat.eventName = c.getString(2);
                stat.content = c.getString(3);
                stat.statCacheTime = c.getLong(4);
                stat.uploadEnable = c.getInt(5) != 0;
                stat.uploadSuccess = c.getInt(6) != 0;
                list.add(stat);
            }
        }
        return list;
    }

    /** The events not uploaded yet. */
    public int count() {
        try (Cursor c = db().query("SELECT COUNT(*) FROM `stat` WHERE `uploadSuccess` = ?", new Object[]{0})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public void deleteBySessionIds(List<String> sessionIds) {
        forChunks(sessionIds, (in, args) -> db().delete(StatDatabase.TABLE, "`sessionId` IN (" + in + ")", args));
    }

    public void batchUpdate(List<String> eventNames) {
        forChunks(eventNames, (in, args) -> {
            ContentValues values = new ContentValues();
            values.put("uploadSuccess", 1);
            db().update(StatDatabase.TABLE, SQLiteDatabase.CONFLICT_NONE, values,
                    "`uploadEnable` = 1 AND `eventName` IN (" + in + ")", args);
        });
    }

    public void clear() {
        db().delete(StatDatabase.TABLE, null, null);
    }

    private interface ChunkAction {
        void run(String placeholders, Object[] args);
    }

    /** Runs the action on the distinct values in chunks, with one `?` per value. */
    private static void forChunks(List<String> values, ChunkAction action) {
        if (values == null || values.isEmpty()) return;
        List<String> distinct = new ArrayList<>();
        for (String v : values) {
            if (v != null && !distinct.contains(v)) distinct.add(v);
        }
        for (int i = 0; i < distinct.size(); i += CHUNK) {
            List<String> part = distinct.subList(i, Math.min(distinct.size(), i + CHUNK));
            StringBuilder in = new StringBuilder();
            for (int k = 0; k < part.size(); k++) in.append(k == 0 ? "?" : ",?");
            action.run(in.toString(), part.toArray());
        }
    }
}
