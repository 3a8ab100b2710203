/*
 * Base event holding the provider listener; subclasses may pass null.
 */
package app.event2;

import app.playback.PlaybackListener;

public class Event2 {
    public final PlaybackListener provider;

    public Event2(PlaybackListener provider) {
        this.provider = provider;
    }
}
