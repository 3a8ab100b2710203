/*
 * Event holding a fullscreen flag and a free-form reason string, each stored as given by the
 * caller.
 */
package app.event2;

import app.playback.PlaybackListener;

public final class FullscreenEvent extends Event2 {
    public final boolean fullscreen;
    public final String reason;

    public FullscreenEvent(PlaybackListener listener, boolean fullscreen, String reason) {
        super(listener);
        this.fullscreen = fullscreen;
        this.reason = reason;
    }
}
