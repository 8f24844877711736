/*
 * Adapts the live host's action-param interface to a Bridge: each logEvent call is packed into a
 * ValueSet and sent as bridge call 1, or dropped when no bridge was given.
 */
package com.bytedance.sdk.openadsdk.live.a;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.android.live.base.api.ILiveHostActionParam;

import java.util.Map;

import unnamed.ValueSetBuilder;

public class b implements ILiveHostActionParam {
    private Bridge a;
    public b(Bridge bridge) {
        this.a = bridge;
    }

    @Override
    public void logEvent(boolean success, String logType, String uri, Map<String, String> extraInfo) {
        if(a == null) return;
        // Keys 0 to 3 carry the arguments in declaration order, and the bridge's return value is
        // ignored.
        a.call(1, ValueSetBuilder.create()
                .addBoolean(0, success)
                .addString(1, logType)
                .addString(2, uri)
                .addMap(3, extraInfo).build(), null);
    }
}
