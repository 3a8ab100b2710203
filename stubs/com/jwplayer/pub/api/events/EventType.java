// Stand-in for com.jwplayer.pub.api.events.EventType (JW Player SDK 4): the kinds of player events a listener can be registered for.
package com.jwplayer.pub.api.events;

public enum EventType {
    AD_BREAK_END,
    AD_BREAK_START,
    AD_ERROR,
    AD_PAUSE,
    AD_PLAY,
    AD_REQUEST,
    AD_SKIPPED,
    AD_TIME,
    BUFFER,
    CAPTION_TEXT,
    CAST,
    COMPLETE,
    ERROR,
    FIRST_FRAME,
    META,
    MUTE,
    PAUSE,
    PLAY,
    READY,
    SEEK,
    SEEKED,
    SETUP_ERROR,
    TIME
}
