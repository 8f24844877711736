/*
 * Supplies the cached list of main-page tabs from whatever class implements it.
 */
package unnamed;

import com.calvevan.major.base.bean.MainTabBean;

import java.util.List;

/**
 * 已缓存的主页Tab列表
 */
public interface TabCache {
    List<MainTabBean> getTabs();
}
