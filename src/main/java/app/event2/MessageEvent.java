/*
 * Event carrying a single message string, stored exactly as given, with its provider.
 */
package app.event2;

import app.playback.PlaybackListener;

public final class MessageEvent extends Event2 {
    public final String message;

    public MessageEvent(PlaybackListener listener, String message) {
        super(listener);
        this.message = message;
    }
}
