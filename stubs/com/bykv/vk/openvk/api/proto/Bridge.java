/*
 * Stand-in for the ByteDance CSJ SDK's bridge interface (not available here): the members the app calls.
 */
package com.bykv.vk.openvk.api.proto;

/** One side of a call across the SDK boundary: a numbered call with its arguments. */
public interface Bridge {
    <T> T call(int type, ValueSet args, Class<T> valueType);

    ValueSet values();
}
