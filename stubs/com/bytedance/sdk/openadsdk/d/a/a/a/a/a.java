/*
 * Stand-in for the ByteDance CSJ SDK's play-again callback (not available here): the member the app calls.
 */
package com.bytedance.sdk.openadsdk.d.a.a.a.a;

import com.bykv.vk.openvk.api.proto.Bridge;

/** The callback, handed over a bridge, through which the app answers whether a reward video may play again. */
public class a {
    private final Bridge bridge;

    public a(Bridge bridge) {
        this.bridge = bridge;
    }
}
