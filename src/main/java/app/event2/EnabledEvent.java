/*
 * Event2 that reports a single enabled flag for a playback listener.
 */
package app.event2;

import app.playback.PlaybackListener;

public final class EnabledEvent extends Event2
{
    public final boolean enabled;

    public EnabledEvent(PlaybackListener provider,
                        boolean enabled)
    {
        super(provider);

        this.enabled = enabled;
    }
}
