// Stand-in for com.jwplayer.pub.api.events.CaptionTextEvent (JW Player SDK 4): the caption texts now on screen.
package com.jwplayer.pub.api.events;

import app.player.track.TextValue;
import com.jwplayer.pub.api.JWPlayer;

import java.util.List;

public class CaptionTextEvent extends Event {
    private final List<TextValue> captionTexts;

    public CaptionTextEvent(JWPlayer player, List<TextValue> captionTexts) {
        super(player);
        this.captionTexts = captionTexts;
    }

    public List<TextValue> getCaptionTexts() {
        return captionTexts;
    }
}
