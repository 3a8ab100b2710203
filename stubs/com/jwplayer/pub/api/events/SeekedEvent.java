// Stand-in for com.jwplayer.pub.api.events.SeekedEvent (JW Player SDK 4): a seek finished, at the given position in seconds.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class SeekedEvent extends Event {
    private final double position;

    public SeekedEvent(JWPlayer player, double position) {
        super(player);
        this.position = position;
    }

    public double getPosition() {
        return position;
    }
}
