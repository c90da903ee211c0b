// Stand-in for Easemob EaseCallKit's com.hyphenate.easecallkit.base.EaseCallType.
package com.hyphenate.easecallkit.base;

public enum EaseCallType {
    SINGLE_VOICE_CALL,
    SINGLE_VIDEO_CALL,
    CONFERENCE_CALL
}
