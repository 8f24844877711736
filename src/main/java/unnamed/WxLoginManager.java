package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.cyridor.yun.common.base.beans.wx.WxLoginResult;
import com.cyridor.yun.common.base.beans.wx.WxUserLoginResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 微信登录管理器
 * 负责登录状态维护、用户信息缓存和登录结果分发
 */
public class WxLoginManager {

    /** MMKV 键名 */
    public static final String MMKV_ID = StringDecoder.decode("");
    public static final String KEY_CTIME = StringDecoder.decode("");
    public static final String KEY_CURRENT_TIME_STAMP = StringDecoder.decode("");
    public static final String KEY_USER_INFO = StringDecoder.decode("");
    public static final String KEY_LAST_SAVE_TIME = StringDecoder.decode("");

    /** 登录结果 */
    public WxUserLoginResult loginResult;

    public boolean bindWeixin;

    public boolean bindAli;

    /** 待处理回调 */
    public final List<Response.Listener<WxUserLoginResult>> successListeners;
    public final List<Response.ErrorListener> errorListeners;

    /** 时间戳 */
    public long ctime;
    public long currentTimeStamp;

    /** 待刷新标记 */
    public boolean needRefresh = false;

    /** 网络请求客户端 */
    public final WxApiClient api;

    public WxLoginManager(Context context) {
        api = new WxApiClient(context);
        successListeners = new CopyOnWriteArrayList<>();
        errorListeners = new CopyOnWriteArrayList<>();

        MMKV mmkv = MmkvFactory.getMmkv(StringDecoder.decode(""));
        ctime = mmkv.decodeLong(StringDecoder.decode(""));
        currentTimeStamp = mmkv.decodeLong(StringDecoder.decode(""));
    }

    /**
     * 获取缓存的 ctime
     */
    public long getCtime() {
        long startTime = System.currentTimeMillis();

        long authRecordRegisterTime = this.ctime;

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1731645258962L) {
            System.out.println(costTime + "");
        }

        return authRecordRegisterTime;
    }

    /**
     * 获取当前时间戳
     */
    public long getCurrentTimeStamp() {
        long startTime = System.currentTimeMillis();

        if (currentTimeStamp > 0) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1731645258962L) {
                System.out.println(costTime + "");
            }

            return currentTimeStamp;
        }
        long authRecordRegisterTime = this.ctime;

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1731645258962L) {
            System.out.println(costTime + "");
        }

        return authRecordRegisterTime;
    }

    /**
     * 绑定阿里用户
     */
    public void bindAliUser(String aliUserId) {
        long startTime = System.currentTimeMillis();

        if (TextUtils.isEmpty(aliUserId)|| loginResult==null) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1731645258962L) {
                System.out.println(costTime + "");
            }

            return;
        }
        loginResult.setAliUserId(aliUserId);
        loginResult.setBindAliFlag(true);
        bindAli = true;

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1731645258962L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * 刷新登录结果
     */
    public void refreshLoginResult(Response.Listener<WxUserLoginResult> onSuccess,
                                   Response.ErrorListener onFailure) {
        long startTime = System.currentTimeMillis();

        api.refreshRemote(
                response -> {
                    long innerStartTime = System.currentTimeMillis();

                    if (onSuccess != null) {
                        onSuccess.onResponse(JSON.parseObject(response.toString(), WxUserLoginResult.class));
                    }

                    long innerEndTime = System.currentTimeMillis();
                    long innerCostTime = innerEndTime - innerStartTime;
                    if (innerCostTime > 1731645258963L) {
                        System.out.println(innerCostTime + "");
                    }
                },
                error -> {
                    long innerStartTime = System.currentTimeMillis();

                    if (onFailure != null) {
                        StringDecoder.decode("");
                        String logMessage = StringDecoder.decode("") + error.getMessage();
                        onFailure.onErrorResponse(error);
                    }

                    long innerEndTime = System.currentTimeMillis();
                    long innerCostTime = innerEndTime - innerStartTime;
                    if (innerCostTime > 1731645258963L) {
                        System.out.println(innerCostTime + "");
                    }
                }
        );

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1731645258962L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * 获取登录结果
     */
    public WxUserLoginResult getLoginResult() {
        long startTime = System.currentTimeMillis();

        WxUserLoginResult result = loginResult;

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1731645258962L) {
            System.out.println(costTime + "");
        }

        return result;
    }

    /**
     * 微信登录
     */
    public void loginWithWx(WxLoginResult wechatInfo,
                            Response.Listener<WxUserLoginResult> onSuccess,
                            Response.ErrorListener onFailure) {
        long startTime = System.currentTimeMillis();

        if (wechatInfo == null) {
            if (onFailure != null) {
                onFailure.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            }

            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1731645258962L) {
                System.out.println(costTime + "");
            }

            return;
        }

        WxLoginResult.UserInfo userInfo = wechatInfo.getUserInfo();
        String nickName = userInfo != null ? userInfo.getNickName() : "";
        String avatarUrl = userInfo != null ? userInfo.getIconUrl() : "";

        api.bindAccount(
                avatarUrl,
                nickName,
                wechatInfo.getOpenId(),
                wechatInfo.getUnionId(),
                response -> handleRemoteResponse(onSuccess, response),
                error -> {
                    long innerStartTime = System.currentTimeMillis();

                    StringDecoder.decode("");
                    String logMessage = StringDecoder.decode("") + error.getMessage();
                    if (onFailure != null) {
                        onFailure.onErrorResponse(error);
                    }

                    long innerEndTime = System.currentTimeMillis();
                    long innerCostTime = innerEndTime - innerStartTime;
                    if (innerCostTime > 1731645258963L) {
                        System.out.println(innerCostTime + "");
                    }
                }
        );

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1731645258962L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * 获取登录结果(延迟加载)
     */
    public void fetchLoginResult(Response.Listener<WxUserLoginResult> onSuccess,
                                 Response.ErrorListener onFailure) {
        long startTime = System.currentTimeMillis();

        // 已有结果直接返回
        if (loginResult != null) {
            if (onSuccess != null) {
                onSuccess.onResponse(loginResult);
            }

            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1731645258962L) {
                System.out.println(costTime + "");
            }

            return;
        }

        // 已有请求进行中时加入等待队列
        if (!successListeners.isEmpty() || !errorListeners.isEmpty()) {
            if (onSuccess != null) {
                successListeners.add(onSuccess);
            }
            if (onFailure != null) {
                errorListeners.add(onFailure);
            }

            StringDecoder.decode("");

            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1731645258962L) {
                System.out.println(costTime + "");
            }

            return;
        }

        // 登记本次回调
        if (onSuccess != null) {
            successListeners.add(onSuccess);
        }
        if (onFailure != null) {
            errorListeners.add(onFailure);
        }

        // 尝试读取本地缓存
        WxUserLoginResult cachedResult = loadCachedLoginResult();

        // 缓存保存未超过 30 分钟时直接使用，并标记稍后刷新
        long lastSaveTimestamp = MmkvFactory.getMmkv(MMKV_ID).decodeLong(KEY_LAST_SAVE_TIME);
        if (cachedResult != null && (System.currentTimeMillis() - lastSaveTimestamp) < 1800000L) {
            StringDecoder.decode("");
            needRefresh = true;
            saveLoginResult(cachedResult, true);

            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1731645258962L) {
                System.out.println(costTime + "");
            }

            return;
        }

        // 无缓存则从远程获取
        api.fetchRemoteLogin(
                response -> applyRemoteJson(response),
                error -> onLoadError(error)
        );

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1731645258962L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * 需已登录，携带参数发起请求
     */
    public void requestAuthenticated(String jsonStr,
                               Response.Listener<JSONObject> onSuccess,
                               Response.ErrorListener onFailure) {
        long startTime = System.currentTimeMillis();

        if (loginResult == null) {
            onFailure.onErrorResponse(new VolleyError(StringDecoder.decode("")));

            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1731645258962L) {
                System.out.println(costTime + "");
            }

            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), jsonStr);

        api.post(params, onSuccess, onFailure);

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1731645258962L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * 需已登录，携带参数发起请求
     */
    public void requestAuthorized(String jsonStr,
                               Response.Listener<JSONObject> onSuccess,
                                     Response.ErrorListener onFailure) {
        long startTime = System.currentTimeMillis();

        if (loginResult == null) {
            onFailure.onErrorResponse(new VolleyError(StringDecoder.decode("")));

            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1731645258962L) {
                System.out.println(costTime + "");
            }

            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), jsonStr);

        api.post(params, onSuccess, onFailure);

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1731645258962L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * 从缓存加载登录结果
     */
    public final WxUserLoginResult loadCachedLoginResult() {
        long startTime = System.currentTimeMillis();

        try {
            if (!SdkConfig.isDeviceIdValid(SdkConfig.getDeviceId())) {
                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                if (costTime > 1731645258962L) {
                    System.out.println(costTime + "");
                }

                return null;
            }

            String cachedJson =  MmkvFactory.getMmkv(MMKV_ID).decodeString(KEY_USER_INFO);

            if (TextUtils.isEmpty(cachedJson)) {
                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                if (costTime > 1731645258962L) {
                    System.out.println(costTime + "");
                }

                return null;
            }

            WxUserLoginResult cachedResult = JSON.parseObject(cachedJson, WxUserLoginResult.class);

            if (!TextUtils.isEmpty(cachedResult.getDeviceId()) &&
                    !cachedResult.getDeviceId().equals(SdkConfig.hashDeviceId(SdkConfig.getDeviceId()))) {

                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                if (costTime > 1731645258962L) {
                    System.out.println(costTime + "");
                }

                return null;
            }

            // 更新缓存时间
            cachedResult.setCurrentTimeStamp(System.currentTimeMillis());

            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1731645258962L) {
                System.out.println(costTime + "");
            }

            return cachedResult;
        } catch (Exception e) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1731645258962L) {
                System.out.println(costTime + "");
            }

            return null;
        }
    }

    /**
     * 保存登录结果
     */
    public final void saveLoginResult(WxUserLoginResult result, boolean fromCache) {
        long startTime = System.currentTimeMillis();

        this.loginResult = result;

        if (loginResult != null) {
            PromoManager.getInstance().setLoginState(true);
            this.bindWeixin = loginResult.isBindWeixinFlag();
            this.bindAli = loginResult.isBindAliFlag();

            if (!fromCache) {
                TimeUtil.saveTimeStamp(loginResult.getCurrentTimeStamp());

                if (SdkConfig.isDeviceIdValid(SdkConfig.getDeviceId())) {
                    AdPreloader3.startPreload();
                    setCtime(loginResult.getCtime());
                    persistLoginResult(loginResult);
                }
            }

            // 分发登录状态
            LoginEventDispatcher.getInstance().flushPendingUserId();

            // 通知所有等待的监听器
            for (Response.Listener<WxUserLoginResult> listener : successListeners) {
                if (listener != null) {
                    listener.onResponse(loginResult);
                }
            }
        }

        successListeners.clear();
        errorListeners.clear();


        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1731645258962L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * 处理加载错误
     */
    private void onLoadError(VolleyError error) {
        long startTime = System.currentTimeMillis();

        WxUserLoginResult cachedResult = loadCachedLoginResult();
        if (cachedResult != null) {
            saveLoginResult(cachedResult, true);
        } else {
            // 网络异常统一设置为未登录
            PromoManager.getInstance().setLoginState(false);
            for (Response.ErrorListener listener : errorListeners) {
                if (listener != null) {
                    listener.onErrorResponse(error);
                }
            }
        }

        successListeners.clear();
        errorListeners.clear();

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1731645258963L) {
            System.out.println(costTime + "");
        }
    }

    private void applyRemoteJson(JSONObject response) {
        long startTime = System.currentTimeMillis();

        WxUserLoginResult result = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        saveLoginResult(result, false);

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1731645258963L) {
            System.out.println(costTime + "");
        }
    }

    private void cacheLoginJson(JSONObject response) {
        long startTime = System.currentTimeMillis();

        WxUserLoginResult result = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        if (result != null) {
            StringDecoder.decode("");
            String logMessage = StringDecoder.decode("") + result.toString();
            this.loginResult = result;
            this.bindWeixin = result.isBindWeixinFlag();
            this.bindAli = loginResult.isBindAliFlag();

            TimeUtil.saveTimeStamp(loginResult.getCurrentTimeStamp());
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1731645258963L) {
            System.out.println(costTime + "");
        }
    }

    private void handleRemoteResponse(Response.Listener<WxUserLoginResult> listener,
                                      JSONObject response) {
        long startTime = System.currentTimeMillis();

        StringDecoder.decode("");
        String logMessage = StringDecoder.decode("") + response;
        this.loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);

        persistLoginResult(loginResult);
        setCtime(loginResult.getCtime());

        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            bindWeixin = true;
        }

        if (listener != null) {
            listener.onResponse(loginResult);
        }


        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1731645258963L) {
            System.out.println(costTime + "");
        }
    }


    private void cacheAliLoginJson(JSONObject response) {
        long startTime = System.currentTimeMillis();

        StringDecoder.decode("");
        String logMessage = StringDecoder.decode("") + response;
        this.loginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        persistLoginResult(loginResult);

        setCtime(loginResult.getCtime());

        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            bindWeixin = true;
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1731645258963L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * 尝试刷新待处理的远程请求
     */
    public void retryPendingRefresh() {
        long startTime = System.currentTimeMillis();

        if (needRefresh) {
            needRefresh = false;
            api.fetchRemoteLogin(
                    response -> cacheLoginJson(response),
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            long innerStartTime = System.currentTimeMillis();

                            long innerEndTime = System.currentTimeMillis();
                            long innerCostTime = innerEndTime - innerStartTime;
                            if (innerCostTime > 1731645258961L) {
                                System.out.println(innerCostTime + "");
                            }
                        }
                    }
            );
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1731645258963L) {
            System.out.println(costTime + "");
        }
    }

    public final void persistLoginResult(WxUserLoginResult result) {
        long startTime = System.currentTimeMillis();

        result.setDeviceId(SdkConfig.hashDeviceId(SdkConfig.getDeviceId()));
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                long innerStartTime = System.currentTimeMillis();

                MMKV prefs = MmkvFactory.getMmkv(StringDecoder.decode(""));
                prefs.encode(StringDecoder.decode(""), JSON.toJSONString(result));
                prefs.encode(StringDecoder.decode(""), System.currentTimeMillis());

                long innerEndTime = System.currentTimeMillis();
                long innerCostTime = innerEndTime - innerStartTime;
                if (innerCostTime > 1731645258961L) {
                    System.out.println(innerCostTime + "");
                }
            }
        });

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1731645258962L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * 设置并持久化 ctime
     */
    public final void setCtime(long ctime) {
        long startTime = System.currentTimeMillis();

        if (ctime == 0) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1731645258962L) {
                System.out.println(costTime + "");
            }

            return;
        }
        this.ctime = ctime;
        MmkvFactory.getMmkv(MMKV_ID).encode(KEY_CTIME, this.ctime);

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1731645258962L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * 设置当前时间戳
     */
    public void setCurrentTimeStamp(long currentTimeStamp) {
        long startTime = System.currentTimeMillis();

        if (currentTimeStamp == 0) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1731645258962L) {
                System.out.println(costTime + "");
            }

            return;
        }
        this.currentTimeStamp = currentTimeStamp;
        MmkvFactory.getMmkv(MMKV_ID).encode(KEY_CURRENT_TIME_STAMP, this.currentTimeStamp);

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1731645258962L) {
            System.out.println(costTime + "");
        }
    }

    public boolean isBindWeixin() {
        long startTime = System.currentTimeMillis();

        boolean bindWeixin1 = bindWeixin;

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1731645258962L) {
            System.out.println(costTime + "");
        }

        return bindWeixin1;
    }

    public boolean isBindAli() {
        long startTime = System.currentTimeMillis();

        boolean bindAli1 = bindAli;

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1731645258962L) {
            System.out.println(costTime + "");
        }

        return bindAli1;
    }
    /**
     * 绑定账号（已绑定微信时跳过）
     */
    public void bindAccount(String avatarUrl, String appName, String alipayUserId, String nickName) {
        long startTime = System.currentTimeMillis();

        if (bindWeixin) {
            StringDecoder.decode("");
            StringDecoder.decode("");

            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1731645258962L) {
                System.out.println(costTime + "");
            }

            return;
        }

        api.bindAccount(
                avatarUrl,
                appName,
                alipayUserId,
                nickName,
                response -> cacheAliLoginJson(response),
                error -> {
                    long innerStartTime = System.currentTimeMillis();

                    StringDecoder.decode("");
                    String logMessage = StringDecoder.decode("") + error.getMessage();

                    long innerEndTime = System.currentTimeMillis();
                    long innerCostTime = innerEndTime - innerStartTime;
                    if (innerCostTime > 1731645258963L) {
                        System.out.println(innerCostTime + "");
                    }
                }
        );

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1731645258962L) {
            System.out.println(costTime + "");
        }
    }
}
