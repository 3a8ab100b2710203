/*
 * Groups a player, its adapter and its host into one object with final fields, so the three can be
 * handed over together.
 */
package app.fullscreen;

import app.core.Adapter;
import app.core.Host;
import app.core.Player;

public final class PlayerComponents {

    public final Player player;
    public final Adapter adapter;
    public final Host host;

    public PlayerComponents(Player player, Adapter adapter, Host host) {
        this.player = player;
        this.adapter = adapter;
        this.host = host;
    }
}
