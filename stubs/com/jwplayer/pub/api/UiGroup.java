// Stand-in for com.jwplayer.pub.api.UiGroup (JW Player SDK 4): the groups of the player's UI.
package com.jwplayer.pub.api;

public enum UiGroup {
    CONTROLBAR,
    PLAYER_CONTROLS_CONTAINER
}
