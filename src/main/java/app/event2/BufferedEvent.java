/*
 * Event carrying an integer percent value together with the provider listener.
 */
package app.event2;

import app.playback.PlaybackListener;

public final class BufferedEvent extends Event2 {
    public final int percent;

    public BufferedEvent(PlaybackListener listener, int percent) {
        super(listener);
        this.percent = percent;
    }
}
