/*
 * Implements FunctionInnerBuy by turning each purchase call into an ApiRequests POST and mapping
 * the JSON reply onto the caller's success callback or its Consumer2 error callback as a Payload.
 * Ordering hands the reply to PayResponseListener, which launches the WeChat or Alipay SDK. The
 * global user id, phone, last refresh time and a device sign key are cached in fields and mirrored
 * into MMKV, so getGlobalUser can answer from the cache without a request. Nested listeners change
 * this state through the static accessor methods.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.cyridor.yun.common.base.services.IAliSdkService;
import com.cyridor.yun.common.base.services.IModuleSceneAdService;
import com.cyridor.yun.common.base.services.function.FunctionInnerBuy;
import com.cyridor.yun.encode.AESUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品订单管理器
 */
public class CommodityOrderManager implements FunctionInnerBuy {
    public Application application;
    public ApiRequests apiClient;
    /**
     * A value above zero makes getGlobalUser answer from the cache. It defaults to 0 when nothing
     * has been stored.
     */
    public long globalUserId;
    /**
     * Time in milliseconds of the last successful getGlobalUser request. Zero means no refresh has
     * been recorded.
     */
    public long lastRefreshTime;
    public String phone;
    /**
     * Compared in getGlobalUser with the current getSignKey() result. A non-empty value that
     * differs wipes the cached session.
     */
    public String savedPhone;

    /**
     * Restores the cached user state from MMKV, so a fresh instance starts from the last persisted
     * values instead of requesting them again.
     */
    public CommodityOrderManager(Application application) {
        super();
        this.application = application;
        this.apiClient = new ApiRequests(this.application);
        MMKV kv = MmkvFactory.getMmkv(StringDecoder.decode(""));
        this.globalUserId = kv.decodeLong(StringDecoder.decode(""), 0L);
        this.lastRefreshTime = kv.decodeLong(StringDecoder.decode(""));
        this.phone = kv.decodeString(StringDecoder.decode(""), "");
        this.savedPhone = kv.decodeString(StringDecoder.decode(""));
    }

    /**
     * Caller-supplied id sent with history, order and subscription requests. It stays null until
     * setUserId is called.
     */
    public String userId;


    /**
     * mmkvName, userIdKey and phoneKey name the store and keys that clearSession and
     * saveGlobalUserId use.
     */
    public static final String mmkvName = StringDecoder.decode("");
    public static final String userIdKey = StringDecoder.decode("");
    public static final String commodityKey = StringDecoder.decode("");
    public static final String timestampKey = StringDecoder.decode("");
    public static final String phoneKey = StringDecoder.decode("");


    @Override
    public void queryCommodityList(ResultCallback4<JSONArray> callback, Consumer2 errorCallback) {
        // A null message is passed on to postOptionalParam, which decides how an absent parameter
        // is sent.
        queryCommodityList(null, callback, errorCallback);
    }

    @Override
    public void queryCommodityList(String message, ResultCallback4<JSONArray> callback, Consumer2 errorCallback) {
        apiClient.postOptionalParam(message,
                response -> {
                    // A reply without the expected array is treated as a failure with code -1, not
                    // as an empty list.
                    JSONArray array = response.optJSONArray(StringDecoder.decode(""));
                    if (array != null) {
                        callback.onSuccess(array);
                    } else {
                        errorCallback.accept(new Payload(-1, StringDecoder.decode("")));
                    }
                },
                error -> errorCallback.accept(Payload.fromVolleyError(error)));
    }

    public void queryOrderHistoryList(ResultCallback4<JSONArray> callback, Consumer2 errorCallback) {
        // Sends the current userId field, so calling this before setUserId sends null.
        apiClient.postSingleParam(this.userId,
                response -> {
                    JSONArray array = response.optJSONArray(StringDecoder.decode(""));
                    if (array != null) {
                        callback.onSuccess(array);
                    } else {
                        errorCallback.accept(new Payload(-1, StringDecoder.decode("")));
                    }
                },
                error -> errorCallback.accept(Payload.fromVolleyError(error)));
    }

    public String getUserId() {
        return this.userId;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void orderWithCommodity(OrderConfig config, ResultCallback4<OrderResult> callback, Consumer2 errorCallback) {
        // Uses the activity currently on top and service type 1, which places the order through
        // the WeChat branch.
        orderWithCommodity(ActivityUtils.getTopActivity(), 1, config, callback, errorCallback);
    }

    @Override
    public void orderWithCommodity(Activity activity, int serviceType, OrderConfig config, ResultCallback4<OrderResult> callback, Consumer2 errorCallback) {
        // Only service types 0, 1 and 2 are accepted. Any other value fails immediately with code
        // -1 and sends no request.
        if (serviceType != 0 && serviceType != 1 && serviceType != 2) {
            errorCallback.accept(new Payload(-1, StringDecoder.decode("")));
            return;
        }
        // Service type 0 is folded into pay type 1. For example, 0 becomes 1, 1 stays 1 and 2
        // stays 2. PayResponseListener picks the SDK from this pay type.
        int payType = serviceType == 0 ? 1 : serviceType;
        // The listener keeps this manager, the pay type, both callbacks and the activity, so the
        // later SDK result can reach the caller and be tracked.
        apiClient.postPagedRequest(this.userId, config.getCommodityID(), config.getCommodityNum(), payType,
                new PayResponseListener(this, errorCallback, payType, callback, activity),
                e -> errorCallback.accept(Payload.fromVolleyError(e)));
    }

    @Override
    public void queryOrderStatus(String orderId, ResultCallback4<OrderStatus> callback, Consumer2 errorCallback) {
        apiClient.postListByKeyword(orderId,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // fastjson maps the whole reply onto OrderStatus. Only a null result
                        // counts as failure here.
                        OrderStatus status = JSON.parseObject(response.toString(), OrderStatus.class);
                        if (status != null) {
                            callback.onSuccess(status);
                        } else {
                            errorCallback.accept(new Payload(-1, StringDecoder.decode("")));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        errorCallback.accept(Payload.fromVolleyError(error));
                    }
                }
        );
    }

    @Override
    public void subscribeCommodityByAlipay(FunctionInnerBuy.OrderConfig config, ResultCallback4<FunctionInnerBuy.OrderResult> callback, Consumer2 errorCallback) {
        // Without the checked permission no request is made and the caller gets code -1.
        if (!PermissionManager.isGranted(this.application, StringDecoder.decode(""))) {
            errorCallback.accept(new Payload(-1, StringDecoder.decode("")));
            return;
        }
        // 获取支付宝订单信息
        apiClient.postPagedQuery(userId, config.getCommodityID(), 2, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    errorCallback.accept(new Payload(-1, StringDecoder.decode("")));
                    return;
                }
                String subscribeUrl = response.optString(StringDecoder.decode(""));
                String signOrderId = response.optString(StringDecoder.decode(""));
                long responseUserId = response.optLong(StringDecoder.decode(""));
                // The returned user id is stored and persisted before decryption, so it is saved
                // even when the steps below fail.
                CommodityOrderManager.persistGlobalUserId(CommodityOrderManager.this, responseUserId);
                try {
                    // The subscribe URL arrives AES-encrypted. Any exception from decryption or
                    // the SDK call becomes a code -1 error.
                    String realAuthUrl = AESUtils.decrypt(subscribeUrl);
                    // 进行支付宝订阅请求
                    ServiceLocator.get(IAliSdkService.class).subscribe(SdkConfig.getContext(), realAuthUrl);
                    FunctionInnerBuy.OrderResult orderResult = new FunctionInnerBuy.OrderResult();
                    orderResult.setOrderId(signOrderId);
                    // Success is reported right after subscribe is called, with the order id taken
                    // from the reply.
                    callback.onSuccess(orderResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCallback.accept(new Payload(-1, StringDecoder.decode("")));
                }
            }
        }, e -> errorCallback.accept(Payload.fromVolleyError(e)));

    }

    @Override
    public void bindPhoneToGlobalUser(String phone, ResultCallback4<String> callback, Consumer2 errorCallback) {
        // This is the only check in this method that tolerates a null errorCallback. The later
        // branches call it directly.
        if (TextUtils.isEmpty(phone)) {
            if (errorCallback != null) errorCallback.accept(new Payload(-1, StringDecoder.decode("")));
            return;
        }
        // Once a phone is cached no request is sent. The same number counts as success, and a
        // different one fails with code 2.
        if (!TextUtils.isEmpty(this.phone)) {
            if (this.phone.equals(phone)) callback.onSuccess(StringDecoder.decode(""));
            else errorCallback.accept(new Payload(2, StringDecoder.decode("")));
            return;
        }
        apiClient.postUpdate(phone,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        int status = response.optInt(StringDecoder.decode(""));
                        // Statuses 2 and 3 are passed through as the payload code. Any other
                        // status apart from 1 is reported as code 0.
                        switch (status) {
                            case 1:
                                // The field and the MMKV copy are both updated, so later calls and
                                // later instances see the bound phone.
                                CommodityOrderManager.updatePhone(CommodityOrderManager.this, phone);
                                MmkvFactory.getMmkv(StringDecoder.decode("")).encode(StringDecoder.decode(""), phone);
                                callback.onSuccess(StringDecoder.decode(""));
                                break;
                            case 2:
                                errorCallback.accept(new Payload(2, StringDecoder.decode("")));
                                break;
                            case 3:
                                errorCallback.accept(new Payload(3, StringDecoder.decode("")));
                                break;
                            default:
                                errorCallback.accept(new Payload(0, StringDecoder.decode("")));
                                break;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures are reported as code 500 with Volley's own message.
                        errorCallback.accept(new Payload(500, error.getMessage()));
                    }
                });
    }

    @Override
    public void getGlobalUser(ResultCallback4<GlobalUser> callback) {

        // A stored sign key that no longer matches this device clears every entry in the store and
        // resets the cached id, phone and refresh time. This forces the request below.
        if (!TextUtils.isEmpty(savedPhone) && !getSignKey().equals(savedPhone)){
            clearSession();
            globalUserId = 0;
            phone = "";
            lastRefreshTime = 0;
        }

        // With a positive cached id, the cached id and phone are returned with no request.
        if (globalUserId > 0) {
            GlobalUser user = new GlobalUser();
            user.setUserId(globalUserId);
            user.setPhone(phone);
            callback.onSuccess(user);
            return;
        }
        // Reaching this branch means the id is 0 or negative. If a refresh time exists and
        // TimeExpiryChecker reports it expired against now, those cached values are returned
        // instead of asking the server.
        if (lastRefreshTime > 0 && TimeExpiryChecker.isExpired(System.currentTimeMillis(), lastRefreshTime)) {
            GlobalUser user = new GlobalUser();
            user.setUserId(globalUserId);
            user.setPhone(phone);
            callback.onSuccess(user);
            return;
        }
        // Only this path refreshes from the server. Its results are copied into the fields first
        // and then persisted.
        apiClient.postWithoutParams(new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            String phone = response.optString(StringDecoder.decode(""));
                                            long userId = response.optLong(StringDecoder.decode(""));
                                            // A phone equal to the decoded marker string is stored
                                            // and returned as an empty string.
                                            if (StringDecoder.decode("").equals(phone)) phone = "";
                                            GlobalUser user = new GlobalUser();
                                            user.setUserId(userId);
                                            user.setPhone(phone);
                                            CommodityOrderManager.updateGlobalUserId(CommodityOrderManager.this, userId);
                                            CommodityOrderManager.updatePhone(CommodityOrderManager.this, phone);
                                            CommodityOrderManager.updateLastRefreshTime(CommodityOrderManager.this, System.currentTimeMillis());
                                            MMKV kv = MmkvFactory.getMmkv(StringDecoder.decode(""));
                                            kv.encode(StringDecoder.decode(""),userId);
                                            kv.encode(StringDecoder.decode(""),phone);
                                            // The time is read back through the accessor so the
                                            // persisted value matches the field set just above.
                                            kv.encode(StringDecoder.decode(""),CommodityOrderManager.lastRefreshTimeOf(CommodityOrderManager.this));
                                            kv.encode(StringDecoder.decode(""), CommodityOrderManager.signKeyOf(CommodityOrderManager.this));
                                            callback.onSuccess(user);
                                        }
                                    },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failure still goes to onSuccess, because the method has no error
                        // callback. It carries user id 0 and an empty phone, and nothing is
                        // cached, so the next call retries.
                        GlobalUser user = new GlobalUser();
                        user.setUserId(0);
                        user.setPhone("");
                        callback.onSuccess(user);
                    }
                });
    }


    /**
     * Static setters and getters let the anonymous listeners and PayResponseListener read and
     * write this instance's fields. Each setter returns the value it stored.
     */
    public static long updateLastRefreshTime(CommodityOrderManager manager, long time) {
        manager.lastRefreshTime = time;
        return time;
    }

    public static String signKeyOf(CommodityOrderManager manager) {
        return manager.getSignKey();
    }

    public static long lastRefreshTimeOf(CommodityOrderManager manager) {
        return manager.lastRefreshTime;
    }

    public static Application applicationOf(CommodityOrderManager manager) {
        return manager.application;
    }

    public static String updatePhone(CommodityOrderManager manager, String phone) {
        manager.phone = phone;
        return phone;
    }

    /**
     * The arguments line up with trackEvent3's parameters by position. The order id goes into
     * channel, the pay type into code and the result code into num.
     */
    public static void trackPayResult(CommodityOrderManager manager, String orderId, int payType, int code, String message) {
        manager.trackEvent3(orderId, payType, code, message);
    }

    public static long updateGlobalUserId(CommodityOrderManager manager, long userId) {
        manager.globalUserId = userId;
        return userId;
    }

    public static void persistGlobalUserId(CommodityOrderManager manager, long userId) {
        manager.saveGlobalUserId(userId);
    }

    /**
     * Builds one JSON object with four fields and sends it as a single event. If a put fails, the
     * exception is printed and the event is still sent with the fields added so far.
     */
    public final void trackEvent3(String channel, int code, int num, String message) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), channel);
            object.put(StringDecoder.decode(""), code);
            object.put(StringDecoder.decode(""), num);
            object.put(StringDecoder.decode(""), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceLocator.get(IModuleSceneAdService.class).trackEvent(StringDecoder.decode(""), object);
    }

    /**
     * The key is the device id, IDFA and IDFV concatenated in that order. A null part appears in
     * the result as the text null.
     */
    public final String getSignKey() {
        JSONObject deviceInfo = DeviceInfoUtils.buildDeviceInfo(application);
        String deviceId = deviceInfo.optString(StringDecoder.decode(""));
        String idfa = SdkConfig.getIdfa();
        String idfv = SdkConfig.getInstance().getIdfv();
        String signKey = deviceId + idfa + idfv;
        return signKey;
    }

    /**
     * Clears every key in the named store, not just the user entries.
     */
    public final void clearSession(){
        MMKV kv = MmkvFactory.getMmkv(mmkvName);
        kv.clearAll();
    }

    // 帮助方法：保存用户信息并持久化
    public final void saveGlobalUserId(long userId) {
        // Updates the field and persists it, storing the current sign key beside the id under
        // phoneKey.
        this.globalUserId = userId;
        MMKV kv = MmkvFactory.getMmkv(mmkvName);
        kv.encode(userIdKey,userId);
        kv.encode(phoneKey,getSignKey());
    }

}
