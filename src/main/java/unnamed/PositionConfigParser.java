/*
 * Copies a position's ad config from the server's protobuf response into a PositionConfigBean. The
 * top-level fields are copied one for one. The regular list and the bidding list both go through
 * one item converter, so their items come out in the same shape.
 */
package unnamed;

import com.cyridor.yun.component.beans.pb.AdConfigProto;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.List;

/** Turns a position's ad config from the server (or a preset) into a PositionConfigBean. */
public class PositionConfigParser {

    public static PositionConfigBean parse(AdConfigProto.AdConfigResp resp) {
        // A null response yields null rather than an empty bean.
        if (resp == null) {
            return null;
        }
        PositionConfigBean bean = new PositionConfigBean();
        bean.setAdPosId(resp.getAdPosId());
        bean.setAdPoolId(resp.getAdPoolId());
        bean.setAdPosName(resp.getAdPosName());
        bean.setAdPositionType(resp.getAdPositionType());
        bean.setStgId(resp.getStgId());
        bean.setShowLimit(resp.getShowLimit());
        bean.setBidStrategy(resp.getBidStrategy());
        bean.setAutoStrategy(resp.getAutoStrategy());
        bean.setEnableCache(resp.getEnableCache());
        // The two lists are converted separately, so an item keeps its place and its list.
        bean.setAdConfig(items(resp, resp.getAdConfigList()));
        bean.setBidConfigs(items(resp, resp.getBidConfigsList()));
        return bean;
    }

    /**
     * Each item is copied field by field, then stamped with the response's position id and
     * position type. An item can then be traced to its position on its own. An empty source list
     * gives an empty ArrayList. Protobuf repeated getters never return null.
     */
    private static ArrayList<PositionConfigBean.PositionConfigItem> items(AdConfigProto.AdConfigResp resp,
                                                                          List<AdConfigProto.AdConfigItem> list) {
        ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        for (AdConfigProto.AdConfigItem source : list) {
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdId(source.getAdId());
            item.setAdPlatform(source.getAdPlatform());
            item.setPriorityS(source.getPriorityS());
            item.setThirdEcpm(source.getThirdEcpm());
            item.setBiddingTypeByDefault(source.getBiddingTypeByDefault());
            item.setMaxShowCount(source.getMaxShowCount());
            item.setAdPositionID(resp.getAdPosId());
            item.setAdPositionType(resp.getAdPositionType());
            items.add(item);
        }
        return items;
    }
}
