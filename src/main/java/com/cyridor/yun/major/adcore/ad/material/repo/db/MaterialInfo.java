/*
 * A Room table row for each stored ad material; only requestId has a getter, and the other columns
 * are read as public fields.
 */
package com.cyridor.yun.major.adcore.ad.material.repo.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** An ad material shown: its session, source, request and placement, and when (day of the year) it was stored. */
@Entity
public class MaterialInfo {
    /**
     * Room treats an id of 0 as unset and assigns a new id on insert, so new rows leave it at 0.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String sessionId;
    public String sourceId;
    public String requestId;
    public String placementId;
    public long insertTime;
    public long insertDayInYear;

    public String getRequestId() {
        return requestId;
    }
}
