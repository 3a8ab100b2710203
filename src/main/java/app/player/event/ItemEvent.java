/*
 * Extends the base event with an int index. The constructor stores its third argument as index and
 * passes its fourth to the superclass.
 */
package app.player.event;

import events.BaseEvent;

import player.Player;

public final class ItemEvent extends BaseEvent {
    public final int index;

    public ItemEvent(Player player, String str, int i, int i2) {
        super(player, str, i2);
        this.index = i;
    }
}
