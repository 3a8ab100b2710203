// Stand-in for com.jwplayer.pub.api.events.Event (JW Player SDK 4): the base of every player event, naming the player it came from.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public abstract class Event {
    private final JWPlayer player;

    protected Event(JWPlayer player) {
        this.player = player;
    }

    public JWPlayer getPlayer() {
        return player;
    }
}
