/*
 * A Runnable that adds a listener to the per-type listener lists of the SDK context's id
 * dispatcher, creating a list the first time a type is seen. A null or empty type is ignored, and
 * any error goes to ExceptionReporter.
 */
package com.zx.net;

import android.text.TextUtils;

import com.zx.sdk.api.ZXIDChangedListener;

import java.util.LinkedList;

import unnamed.StringDecoder;

public class IdListenerRegistrar implements Runnable {

    public final String idType;
    public final ZXIDChangedListener listener;

    public IdListenerRegistrar(SdkFacade sdkFacade, String idType, ZXIDChangedListener listener) {
        this.idType = idType;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            SdkContext api = SdkFacade.obtainApi();
            String idType = this.idType;
            ZXIDChangedListener listener = this.listener;
            IdListenerStore dispatcher = api.idDispatcher;
            if (!TextUtils.isEmpty(idType)) {
                LinkedList<ZXIDChangedListener> list = dispatcher.listeners.get(idType);
                if (list == null) {
                    list = new LinkedList<>();
                }
                // Appends without a duplicate check, so registering the same listener twice puts
                // it in the list twice.
                list.add(listener);
                // Needed to store a newly created list; for an existing list this puts back the
                // same object.
                dispatcher.listeners.put(idType, list);
            }
        } catch (Throwable t) {
            ExceptionReporter.report(t, LogBuilderFactory.newBuilder(StringDecoder.decode("")));
        }
    }
}
