// Stand-in for com.jwplayer.pub.api.events.MuteEvent (JW Player SDK 4): the sound was muted or turned on.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class MuteEvent extends Event {
    private final boolean mute;

    public MuteEvent(JWPlayer player, boolean mute) {
        super(player);
        this.mute = mute;
    }

    public boolean getMute() {
        return mute;
    }
}
