/*
 * Adds itself to the holder's listeners on construction, which needs a DefaultPlayerHolder. On
 * each player change it sets the listener of the outgoing player's source controller to null,
 * stores the new player, and does the same for the new player.
 */
package app.player.hls;

import app.player.controller.Player;

import jw.media3.CookieSessionController;

import holder.DefaultPlayerHolder;
import holder.PlayerHolder;

/**
 * Tracks the current player and clears the listener of its source controller when it changes.
 */
public final class PlaylistSourceTracker implements PlayerHolder.Listener {
    public PlayerHolder holder;
    public Player player;

    public PlaylistSourceTracker(PlayerHolder itemHolder) {
        this.holder = itemHolder;
        ((DefaultPlayerHolder) itemHolder).listeners.add(this);
    }

    @Override // holder.PlayerHolder.Listener
    public final void onPlayerChanged(Player player) {
        CookieSessionController cookieController;
        Player player2 = this.player;
        if (player2 != null) {
            ((CookieSessionController) player2.getSourceInfo()).setListener(null);
        }
        this.player = player;

        // player must be non-null, and its source info must be a CookieSessionController, or this
        // line throws.
        cookieController = (CookieSessionController) player.getSourceInfo();
        cookieController.setListener(null);
    }
}
