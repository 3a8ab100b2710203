/*
 * Event2 that passes a PlaybackSource from a playback listener to the event's receivers, stored
 * without a null check.
 */
package app.event2;

import app.playback.PlaybackListener;
import app.source.PlaybackSource;

public final class SourceEvent2 extends Event2
{
    public final PlaybackSource source;

    public SourceEvent2(PlaybackListener provider,
                        PlaybackSource source)
    {
        super(provider);

        this.source = source;
    }
}
