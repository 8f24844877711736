package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.cyridor.yun.common.base.services.IAliSdkService;

import java.util.Map;

/** The app's Alipay service: pays through Alipay's PayTask off the main thread and reports on it. */
@Route(path = "/pay/provider/aliSdkService")
public class AliSdkService implements IAliSdkService {
    /** Alipay's status of a paid order. */
    public static final String STATUS_PAID = "9000";

    @Override
    public void init(Context context) {
    }

    @Override
    public void pay(Activity activity, String orderSign, String orderId, PayCallback callback) {
        TaskExecutor.execute(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderSign, true);
            String status = result.get("resultStatus");
            TaskExecutor.post(() -> {
                if (STATUS_PAID.equals(status)) {
                    callback.onPaySuccess();
                } else {
                    int code = TextUtils.isDigitsOnly(status) && !TextUtils.isEmpty(status) ? Integer.parseInt(status) : -1;
                    callback.onPayFailed(code, String.valueOf(result.get("memo")));
                }
            });
        });
    }

    @Override
    public void subscribe(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
