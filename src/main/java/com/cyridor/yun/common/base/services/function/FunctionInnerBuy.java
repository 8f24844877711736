package com.cyridor.yun.common.base.services.function;

import android.app.Activity;

import org.json.JSONArray;

import unnamed.Consumer2;
import unnamed.ResultCallback4;

/** In-app purchase: commodities, orders and their status, Alipay subscription and the global user. */
public interface FunctionInnerBuy {

    void queryCommodityList(ResultCallback4<JSONArray> callback, Consumer2 errorCallback);

    void queryCommodityList(String message, ResultCallback4<JSONArray> callback, Consumer2 errorCallback);

    void setUserId(String userId);

    void orderWithCommodity(OrderConfig config, ResultCallback4<OrderResult> callback, Consumer2 errorCallback);

    void orderWithCommodity(Activity activity, int serviceType, OrderConfig config,
                            ResultCallback4<OrderResult> callback, Consumer2 errorCallback);

    void queryOrderStatus(String orderId, ResultCallback4<OrderStatus> callback, Consumer2 errorCallback);

    void subscribeCommodityByAlipay(OrderConfig config, ResultCallback4<OrderResult> callback, Consumer2 errorCallback);

    void bindPhoneToGlobalUser(String phone, ResultCallback4<String> callback, Consumer2 errorCallback);

    void getGlobalUser(ResultCallback4<GlobalUser> callback);

    /** What to order: the commodity and how many. */
    class OrderConfig {
        public String commodityID;
        public int commodityNum;

        public String getCommodityID() {
            return commodityID;
        }

        public int getCommodityNum() {
            return commodityNum;
        }
    }

    /** The order that was placed. */
    class OrderResult {
        public String orderId;

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }

    /** An order's status as the server gives it; no field of it is read in the app. */
    class OrderStatus {
    }

    /** The user across the app's products: id and bound phone. */
    class GlobalUser {
        public long userId;
        public String phone;

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
