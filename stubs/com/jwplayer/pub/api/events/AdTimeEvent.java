// Stand-in for com.jwplayer.pub.api.events.AdTimeEvent (JW Player SDK 4): the playback position and duration, in seconds.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class AdTimeEvent extends Event {
    private final double position;
    private final double duration;

    public AdTimeEvent(JWPlayer player, double position, double duration) {
        super(player);
        this.position = position;
        this.duration = duration;
    }

    public double getPosition() {
        return position;
    }

    public double getDuration() {
        return duration;
    }
}
