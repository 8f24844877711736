/*
 * Handles the reply to an order request by decrypting the returned order sign and starting payment
 * with the SDK matching the pay type. The result goes to a WeChatPayCallback or AliPayCallback
 * that holds this listener. Those callbacks read the manager, pay type and both caller callbacks
 * from its public fields.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.Response;
import com.cyridor.yun.common.base.services.IAliSdkService;
import com.cyridor.yun.common.base.services.IWeChatService;
import com.cyridor.yun.encode.AESUtils;

import org.json.JSONObject;

public class PayResponseListener implements Response.Listener<JSONObject> {
    public final CommodityOrderManager manager;
    public final Consumer2 errorCallback;
    public final int payType;
    public final ResultCallback4 callback;
    public final Activity activity;

    public PayResponseListener(CommodityOrderManager manager, Consumer2 errorCallback, int payType, ResultCallback4 callback, Activity activity) {
        this.manager = manager;
        this.errorCallback = errorCallback;
        this.payType = payType;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A null reply fails with code -1 before any field is read.
        if (response == null) {
            errorCallback.accept(new Payload(-1, StringDecoder.decode("")));
            return;
        }
        String orderId = response.optString(StringDecoder.decode(""));
        String encryptedOrderSign = response.optString(StringDecoder.decode(""));
        long responseUserId = response.optLong(StringDecoder.decode(""));
        // The reply's user id is persisted before decryption, so it is kept even if payment never
        // starts.
        CommodityOrderManager.persistGlobalUserId(manager, responseUserId);
        try {
            String orderSignStr = AESUtils.decrypt(encryptedOrderSign); // 解密 orderSign
            // Pay type 1 pays through WeChat with the application context, and 2 through Alipay
            // with the activity. orderWithCommodity only produces these two values.
            if (payType == 1) {
                ServiceLocator.get(IWeChatService.class).pay(CommodityOrderManager.applicationOf(manager), orderSignStr, new WeChatPayCallback(this, orderId));
            } else if (payType == 2) {
                ServiceLocator.get(IAliSdkService.class).pay(activity, orderSignStr, orderId, new AliPayCallback(this, orderId));
            }
        } catch (Exception e) {
            // Both a decryption failure and an exception thrown while starting an SDK are reported
            // as code -1.
            errorCallback.accept(new Payload(-1, StringDecoder.decode("")));
        }
    }
}
