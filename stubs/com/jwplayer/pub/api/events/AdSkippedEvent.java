// Stand-in for com.jwplayer.pub.api.events.AdSkippedEvent (JW Player SDK 4): a player event the app reacts to by its type alone.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class AdSkippedEvent extends Event {
    public AdSkippedEvent(JWPlayer player) {
        super(player);
    }
}
