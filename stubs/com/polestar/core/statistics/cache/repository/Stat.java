// Stand-in for the maker's SDK statistics cache (not served): one cached statistics event (a Room entity).
package com.polestar.core.statistics.cache.repository;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "stat")
public class Stat {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String sessionId;
    public String eventName;
    public String content;
    /** Elapsed time since boot when the event was cached. */
    public long statCacheTime;
    /** Ready to be uploaded. */
    public boolean uploadEnable;
    /** Uploaded. */
    public boolean uploadSuccess;

    @Override
    public String toString() {
        return "Stat{id=" + id + ", sessionId=" + sessionId + ", eventName=" + eventName + ", content=" + content
                + ", statCacheTime=" + statCacheTime + ", uploadEnable=" + uploadEnable + ", uploadSuccess=" + uploadSuccess + '}';
    }
}
