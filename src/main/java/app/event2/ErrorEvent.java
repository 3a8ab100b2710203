/*
 * Event carrying an error message string and an integer code, both stored exactly as given.
 */
package app.event2;

import app.playback.PlaybackListener;

public final class ErrorEvent extends Event2 {
    public final String message;
    public final int code;

    public ErrorEvent(PlaybackListener listener, String message, int code) {
        super(listener);
        this.message = message;
        this.code = code;
    }
}
