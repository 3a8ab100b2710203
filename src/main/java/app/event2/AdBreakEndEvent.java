/*
 * Event holding an ad break object; the listener is passed up and stored as the base provider.
 */
package app.event2;

import app.playback.PlaybackListener;

import ads.AdBreak2;

public final class AdBreakEndEvent extends Event2 {
    public final AdBreak2 adBreak;

    public AdBreakEndEvent(PlaybackListener listener, AdBreak2 adBreak) {
        super(listener);
        this.adBreak = adBreak;
    }
}
