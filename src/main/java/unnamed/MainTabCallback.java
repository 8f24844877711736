/*
 * Receives main tab entries with a success flag, plus refresh requests.
 */
package unnamed;

import com.calvevan.major.base.bean.MainTabBean;

import java.util.List;

public interface MainTabCallback {
    void updateTabs(List<MainTabBean> navigatorList, boolean isSuccess);

    void onRefresh();
}
