/*
 * Room entity for the stat table, one row per record, with public fields that Room maps to
 * columns.
 */
package com.cyridor.yun.common.statistics.cache.repository;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A statistics record kept until it is uploaded: the event, its content (JSON text) and when it was made. */
@Entity(tableName = "stat")
public class Stat {
    /**
     * Inserting with id 0 lets Room assign the next id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String sessionId;
    public String eventName;
    public String content;
    public long statCacheTime;
    /**
     * Both upload flags start false.
     */
    public boolean uploadEnable;
    public boolean uploadSuccess;
}
