/*
 * Event pairing a text string with an integer index; it has the same shape as NamedEvent but does
 * not inherit from it.
 */
package app.event2;

import app.playback.PlaybackListener;

public final class TextEvent extends Event2 {
    public final String text;
    public final int index;

    public TextEvent(PlaybackListener listener, String text, int index) {
        super(listener);
        this.text = text;
        this.index = index;
    }
}
