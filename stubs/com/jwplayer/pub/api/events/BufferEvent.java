// Stand-in for com.jwplayer.pub.api.events.BufferEvent (JW Player SDK 4): the player is buffering, and why.
package com.jwplayer.pub.api.events;

import app.event2.LoadState;
import com.jwplayer.pub.api.JWPlayer;

public class BufferEvent extends Event {
    private final LoadState bufferReason;

    public BufferEvent(JWPlayer player, LoadState bufferReason) {
        super(player);
        this.bufferReason = bufferReason;
    }

    public LoadState getBufferReason() {
        return bufferReason;
    }
}
