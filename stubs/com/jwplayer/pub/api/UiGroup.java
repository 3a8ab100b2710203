// Stand-in for com.jwplayer.pub.api.UiGroup (JW Player SDK 4): the groups of the player's UI.
package com.jwplayer.pub.api;

public enum UiGroup {
    OVERLAY,
    CONTROLBAR,
    CENTER_CONTROLS,
    NEXT_UP,
    SIDE_SEEK,
    LOGO_VIEW,
    ERROR,
    PLAYLIST,
    SETTINGS_QUALITY_SUBMENU,
    SETTINGS_CAPTIONS_SUBMENU,
    SETTINGS_PLAYBACK_SUBMENU,
    SETTINGS_AUDIOTRACKS_SUBMENU,
    SETTINGS_MENU,
    PLAYER_CONTROLS_CONTAINER,
    CASTING_MENU,
    CHAPTERS,
    ADS_CONTROL
}
