/*
 * Stand-in for the ByteDance CSJ SDK's argument set (not available here): the members the app calls.
 */
package com.bykv.vk.openvk.api.proto;

/** Arguments of a bridge call, by index. */
public interface ValueSet {
    boolean booleanValue(int key);

    int intValue(int key);

    <T> T objectValue(int key, Class<T> type);
}
