/*
 * Its four constants reuse ToolType names, but the two enums are separate types.
 */
package com.xm.wifi.toolmodel.type

/** The fixes the new-user function guide offers. */
enum class FunctionGuideItemType {
    TYPE_WIFI_DEFEND,
    TYPE_WIFI_SAFE,
    TYPE_SIGNAL_OPT,
    TYPE_TRAFFIC_SAFE
}
