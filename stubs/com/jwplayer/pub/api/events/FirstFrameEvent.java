// Stand-in for com.jwplayer.pub.api.events.FirstFrameEvent (JW Player SDK 4): a player event the app reacts to by its type alone.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class FirstFrameEvent extends Event {
    public FirstFrameEvent(JWPlayer player) {
        super(player);
    }
}
