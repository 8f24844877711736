/*
 * ARouter provider for WeChat Pay: pay takes the server's signed order as JSON text and reports
 * failures to the listener.
 */
package com.cyridor.yun.common.base.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.PayResultListener;

/** WeChat module service: pays an order that the server signed. */
public interface IWeChatService extends IProvider {
    void pay(Context context, String orderSign, PayResultListener listener);
}
