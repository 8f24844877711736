/*
 * Two states; STATE_NORMAL is declared first, so its ordinal is 0.
 */
package com.xm.wifi.toolmodel.type

/** Whether a tool or guide item still has something to fix (exception) or is done (normal). */
enum class ItemState {
    STATE_NORMAL,
    STATE_EXCEPTION
}
