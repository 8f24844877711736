package com.cyridor.yun.common.base.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.PayResultListener;

/** WeChat: pays a signed order through WeChat Pay. */
public interface IWeChatService extends IProvider {
    void pay(Context context, String orderSign, PayResultListener listener);
}
