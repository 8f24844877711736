package unnamed;

import androidx.room.Dao;

import com.cyridor.yun.major.adcore.ad.material.repo.db.MaterialInfo;

import java.util.List;

/** The stored ad materials by day of the year (MaterialInfoDaoImpl runs their statements). */
@Dao
public interface MaterialInfoDao {
    void insert(MaterialInfo info);

    List<MaterialInfo> queryByDay(int day);

    int deleteByDay(int day);
}
