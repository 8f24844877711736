/*
 * Names the analytics record kinds. isTrack and isProfile split them so that exactly one holds for
 * each constant.
 */
package com.cyridor.yun.component.others;

/** The kinds of analytics record: an event, or a profile property set (always, or only once). */
public enum EventType {
    TRACK,
    PROFILE_SET,
    PROFILE_SET_ONCE;

    public boolean isTrack() {
        return this == TRACK;
    }

    public boolean isProfile() {
        return this == PROFILE_SET || this == PROFILE_SET_ONCE;
    }
}
