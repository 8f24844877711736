/*
 * PayTask.payV2 blocks until the user leaves the Alipay flow, so pay runs it on TaskScheduler's
 * background thread. It reads the result map there and posts the callback back. subscribe opens
 * the contract address in whatever app handles it.
 */
package com.cyridor.yun.common.base.services;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

import unnamed.PayCallback;
import unnamed.TaskScheduler;

/**
 * The app's Alipay service: pays the server-signed order through Alipay off the main thread and
 * reports on the main thread (status 9000 is paid); a subscription opens its contract address.
 */
@Route(path = "/pay/provider/AliSdkService")
public class AliSdkService implements IAliSdkService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void pay(Activity activity, String orderSign, String orderId, PayCallback callback) {
        TaskScheduler.execute(() -> {
            // Passing true shows Alipay's loading view while the call blocks this worker thread.
            Map<String, String> result = new PayTask(activity).payV2(orderSign, true);
            String status = result.get("resultStatus");
            TaskScheduler.post(() -> {
                if ("9000".equals(status)) {
                    callback.onPaySuccess();
                } else {
                    // Only a non-empty, all-digit status is parsed. For example, "6001" gives
                    // onPayFailed(6001, memo), while an empty status gives -1.
                    callback.onPayFailed(TextUtils.isDigitsOnly(status) && !TextUtils.isEmpty(status)
                            ? Integer.parseInt(status) : -1, result.get("memo"));
                }
            });
        });
    }

    @Override
    public void subscribe(Context context, String url) {
        // NEW_TASK lets a non-Activity context start the view.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles the address, the error is only logged, and the caller is not
            // told.
            e.printStackTrace();
        }
    }
}
