/*
 * Keeps a listener set next to the latest PlaybackListener, which each onEvent call replaces.
 */
package app.player.hls;

import java.util.concurrent.CopyOnWriteArraySet;

import app.playback.PlaybackListener;

public final class PlayerListenerRegistry implements PlaybackListener.Callback2 {
    /**
     * Copy-on-write lets readers iterate while other threads add or remove listeners.
     */
    public final CopyOnWriteArraySet listeners;
    public PlaybackListener playbackListener;

    public PlayerListenerRegistry() {
        this.listeners = new CopyOnWriteArraySet();
    }

    @Override // app.playback.PlaybackListener.Callback2
    public final void onEvent(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }
}
