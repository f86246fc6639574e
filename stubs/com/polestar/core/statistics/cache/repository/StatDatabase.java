// Stand-in for the maker's SDK statistics cache (not served): the Room database of cached events.
package com.polestar.core.statistics.cache.repository;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {Stat.class}, version = 1, exportSchema = false)
public abstract class StatDatabase extends RoomDatabase {
    static final String TABLE = "stat";
}
