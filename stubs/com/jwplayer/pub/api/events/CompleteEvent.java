// Stand-in for com.jwplayer.pub.api.events.CompleteEvent (JW Player SDK 4): a player event the app reacts to by its type alone.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class CompleteEvent extends Event {
    public CompleteEvent(JWPlayer player) {
        super(player);
    }
}
