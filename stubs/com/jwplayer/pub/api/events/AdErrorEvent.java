// Stand-in for com.jwplayer.pub.api.events.AdErrorEvent (JW Player SDK 4): a failure the player reports, with its message and numeric code.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class AdErrorEvent extends Event {
    private final String message;
    private final int code;

    public AdErrorEvent(JWPlayer player, String message, int code) {
        super(player);
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
