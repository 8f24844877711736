/*
 * Declares callbacks that deliver an ad item list through a ResultCallback, a single position
 * configuration, or an error code with a message.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.List;

// 广告配置与广告列表的回调。
public interface AdConfigCallback {
    void onConfigList(ResultCallback<List<AdItem>> callback);


    /**
     * 点位信息。
     * @param positionConfigBean 点位信息
     */
    void onPositionConfig(PositionConfigBean positionConfigBean);
    // 获取失败回调
    void onFailure(String errorCode, String errorMessage);
}
