package unnamed;

import com.telravik.tool.network.response.IResponse;
import com.calvevan.major.base.bean.MainTabBean;
import com.calvevan.major.base.bean.TablePlaqueConfigBean;
import com.calvevan.major.business.net.bean.guide.GuideRewardInfo;

import java.util.List;

/**
 * 引导奖励、插屏配置与主页标签的请求入口。
 */
public class GuideRewardDispatcher {

    public static void dispatchGuideRewardInfo(final IResponse<GuideRewardInfo> response) {
        RequestManager.request(ReportParamsBuilder.prependSwitchedUrl(StringDecoder.decode("")))
                .execute(response);
    }

    public static void dispatchGuideRewardData(final IResponse<GuideRewardInfo> response) {
        RequestManager.request(ReportParamsBuilder.prependSwitchedUrl(StringDecoder.decode("")))
                .execute(response);
    }

    public static void dispatchPlaqueConfigs(IResponse<List<TablePlaqueConfigBean>> response) {
        RequestManager.request(ReportParamsBuilder.prependSwitchedUrl(StringDecoder.decode("")))
                .execute(response);
    }

    public static void dispatchMainTabs(IResponse<List<MainTabBean>> response) {
        RequestManager.request(ReportParamsBuilder.prependSwitchedUrl(StringDecoder.decode("")))
                .execute(response);
    }
}
