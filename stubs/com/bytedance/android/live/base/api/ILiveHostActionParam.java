/*
 * Stand-in for the ByteDance live SDK's host action interface (not available here): the member the app calls.
 */
package com.bytedance.android.live.base.api;

import java.util.Map;

/** What the live plug-in asks of the host app: logging one of its events. */
public interface ILiveHostActionParam {
    void logEvent(boolean success, String logType, String uri, Map<String, String> extraInfo);
}
