/*
 * Event carrying a volume as a double, stored without any range limiting.
 */
package app.event2;

import app.playback.PlaybackListener;

public final class VolumeEvent extends Event2 {
    public final double volume;

    public VolumeEvent(PlaybackListener listener, double volume) {
        super(listener);
        this.volume = volume;
    }
}
