package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyridor.yun.common.base.services.IWeChatService;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's WeChat service: sends the signed order to WeChat Pay; WeChat answers the app later. */
@Route(path = "/pay/provider/weChatService")
public class WeChatService implements IWeChatService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void pay(Context context, String orderSign, PayResultListener listener) {
        PayReq req = new PayReq();
        try {
            JSONObject sign = new JSONObject(orderSign);
            req.appId = sign.optString(StringDecoder.decode(""));
            req.partnerId = sign.optString(StringDecoder.decode(""));
            req.prepayId = sign.optString(StringDecoder.decode(""));
            req.packageValue = sign.optString(StringDecoder.decode(""));
            req.nonceStr = sign.optString(StringDecoder.decode(""));
            req.timeStamp = sign.optString(StringDecoder.decode(""));
            req.sign = sign.optString(StringDecoder.decode(""));
        } catch (JSONException e) {
            listener.onPayFailed(-1, String.valueOf(e.getMessage()));
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, req.appId, true);
        if (!api.isWXAppInstalled()) {
            listener.onPayFailed(-1, StringDecoder.decode(""));
        } else if (!api.sendReq(req)) {
            listener.onPayFailed(-2, StringDecoder.decode(""));
        }
    }
}
