/*
 * Interface for in-app purchases against the server: list commodities, order one (optionally
 * paying by WeChat or Alipay through an Activity), check an order's status, subscribe through
 * Alipay and bind a phone to the global user. Each call answers through a result callback and,
 * except getGlobalUser, an error callback. The nested classes carry the order request and the
 * server's answers.
 */
package com.cyridor.yun.common.base.services.function;

import android.app.Activity;

import org.json.JSONArray;

import unnamed.Consumer2;
import unnamed.ResultCallback4;

/** In-app purchase: commodities, orders and their status, Alipay subscription, the global user. */
public interface FunctionInnerBuy {

    void queryCommodityList(ResultCallback4<JSONArray> callback, Consumer2 errorCallback);

    void queryCommodityList(String message, ResultCallback4<JSONArray> callback, Consumer2 errorCallback);

    void setUserId(String userId);

    void orderWithCommodity(OrderConfig config, ResultCallback4<OrderResult> callback, Consumer2 errorCallback);

    /** serviceType: 0 or 1 WeChat Pay, 2 Alipay. */
    void orderWithCommodity(Activity activity, int serviceType, OrderConfig config,
                            ResultCallback4<OrderResult> callback, Consumer2 errorCallback);

    /**
     * Takes an order id, such as the one an OrderResult carries.
     */
    void queryOrderStatus(String orderId, ResultCallback4<OrderStatus> callback, Consumer2 errorCallback);

    void subscribeCommodityByAlipay(OrderConfig config, ResultCallback4<OrderResult> callback, Consumer2 errorCallback);

    void bindPhoneToGlobalUser(String phone, ResultCallback4<String> callback, Consumer2 errorCallback);

    /**
     * This call has no error callback, so a failure cannot be reported through it.
     */
    void getGlobalUser(ResultCallback4<GlobalUser> callback);

    /** What to order: a commodity and how many. */
    class OrderConfig {
        private String commodityID;
        /**
         * The count is not checked here; a value of 0 or below passes through as given.
         */
        private int commodityNum;

        /**
         * Both values are fixed at construction, since the class has no setters.
         */
        public OrderConfig(String commodityID, int commodityNum) {
            this.commodityID = commodityID;
            this.commodityNum = commodityNum;
        }

        public String getCommodityID() {
            return commodityID;
        }

        public int getCommodityNum() {
            return commodityNum;
        }
    }

    /** A paid or signed order. */
    class OrderResult {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }

    /** An order's state as the server answers it. */
    class OrderStatus {
        public String orderId;
        /**
         * Public fields: status stays 0 and orderId null when nothing is assigned.
         */
        public int status;
    }

    /** The user the purchases belong to, with the phone bound to it. */
    class GlobalUser {
        /**
         * The user id is a long here, while setUserId on the interface takes a String.
         */
        private long userId;
        private String phone;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
