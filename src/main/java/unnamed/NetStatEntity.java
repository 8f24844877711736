package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A row of the net_stat table that NetStatDao writes and queries by time and type. */
@Entity(tableName = "net_stat")
public class NetStatEntity {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public long timestamp;
    public int type;
}
