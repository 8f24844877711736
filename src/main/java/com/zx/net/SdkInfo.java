package com.zx.net;

/** What the native {@code DeviceUtils.d(Context)} gives; the Java side reads none of it. */
public class SdkInfo {
}
