/*
 * Declares the storage operations on cached Stat rows: insert one, read all, count them, and
 * delete all of them or those named in a list of ids.
 */
package unnamed;

import androidx.room.Dao;

import com.cyridor.yun.common.statistics.cache.repository.Stat;

import java.util.List;

/** The stored statistics (StatDao runs their statements). */
@Dao
public interface StatRepository {
    void insert(Stat stat);

    void deleteAll();

    void clearAll();

    List<Stat> getAll();

    void deleteByIds(List<String> ids);

    void deleteByIdsInList(List<String> ids);

    int count();
}
