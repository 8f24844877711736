package com.cyridor.yun.common.base.services;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.PayCallback;

/** Alipay: pays a signed order, or opens a subscription (agreement) URL. */
public interface IAliSdkService extends IProvider {
    void pay(Activity activity, String orderSign, String orderId, PayCallback callback);

    void subscribe(Context context, String url);
}
