/*
 * Relays the result of an IWeChatService payment for one order back to the PayResponseListener
 * that started it. A failure goes to that listener's error callback and a success goes to its
 * result callback as an OrderResult. Either way, the outcome is then reported through
 * CommodityOrderManager.trackPayResult.
 */
package unnamed;

import com.cyridor.yun.common.base.services.function.FunctionInnerBuy;

public class WeChatPayCallback implements PayResultListener {
    public final PayResponseListener listener;
    public final String orderId;

    public WeChatPayCallback(PayResponseListener listener, String orderId) {
        this.listener = listener;
        this.orderId = orderId;
    }

    @Override
    public void onPayFailed(int code, String errMsg) {
        AdLogHelper.logErrorCode(code, errMsg);
        // The caller is told before tracking runs. The SDK's code and message are passed through
        // unchanged.
        listener.errorCallback.accept(new Payload(code, errMsg));
        CommodityOrderManager.trackPayResult(listener.manager, orderId,listener.payType, code, errMsg);
    }

    @Override
    public void onPaySuccess() {
        AdLogHelper.logMessage(orderId);
        FunctionInnerBuy.OrderResult params = new FunctionInnerBuy.OrderResult();
        params.setOrderId(orderId);
        listener.callback.onSuccess(params);
        // A success is tracked as code 200 with an empty message, matching the Alipay callback.
        CommodityOrderManager.trackPayResult(listener.manager, orderId,listener.payType, 200, "");
    }
}
