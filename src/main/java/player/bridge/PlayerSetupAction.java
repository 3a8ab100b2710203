/*
 * Playback callback that, for kind 0, passes a PlayerView, a PlayerConfig and the incoming
 * listener to PlayerView.invokePlayerReady, and for any other kind passes the registry, a nested
 * Callback2 and the listener to EventRegistry.dispatchEvent.
 */
package player.bridge;

import app.playback.PlaybackListener;

import ch.blick.news.seldato.ui.player.PlayerView;

import com.jwplayer.pub.api.configuration.PlayerConfig;

import player.events.EventRegistry;

/** Forwards a playback event to one of two handlers, chosen by {@code kind}. */
public final class PlayerSetupAction implements PlaybackListener.Callback2 {
    public final int kind;
    public final Object argument;
    public final EventRegistry player;

    public PlayerSetupAction(EventRegistry eventRegistry, Object obj, int i) {
        this.kind = i;
        this.player = eventRegistry;
        this.argument = obj;
    }

    @Override // app.playback.PlaybackListener.Callback2
    public final void onEvent(PlaybackListener playerListener) {
        switch (this.kind) {
            case 0:
                // Kind 0 needs player to be a PlayerView and argument a PlayerConfig; other types
                // fail with ClassCastException when the event arrives.
                PlayerView.invokePlayerReady((PlayerView) this.player, (PlayerConfig) this.argument, playerListener);
                return;
            default:
                EventRegistry.dispatchEvent(this.player, (PlaybackListener.Callback2) this.argument, playerListener);
                return;
        }
    }
}
