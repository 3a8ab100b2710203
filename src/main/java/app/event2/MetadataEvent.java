/*
 * Event wrapping a player Metadata object from the public media API, together with its provider.
 */
package app.event2;

import com.jwplayer.pub.api.media.meta.Metadata;

import app.playback.PlaybackListener;

public final class MetadataEvent extends Event2 {
    public final Metadata metadata;

    public MetadataEvent(PlaybackListener listener, Metadata metadata) {
        super(listener);
        this.metadata = metadata;
    }
}
