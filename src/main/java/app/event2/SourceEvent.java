/*
 * Event carrying a PlayerState value from the playback package, stored exactly as given.
 */
package app.event2;

import app.playback.PlayerState;
import app.playback.PlaybackListener;

public final class SourceEvent extends Event2 {
    public final PlayerState state;

    public SourceEvent(PlaybackListener listener, PlayerState state) {
        super(listener);
        this.state = state;
    }
}
