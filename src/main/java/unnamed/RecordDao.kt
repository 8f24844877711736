/*
 * Room DAO interface that declares no query or update methods.
 */
package unnamed

import androidx.room.Dao

@Dao
interface RecordDao {
}
