/*
 * Registers itself for the SETUP event on construction and sets its session reference back to null
 * whenever it receives an event.
 */
package app.player.controller;

import adevents.AdBridgeListener;
import adevents.AdConfigEvent;
import app.player.event.SetupEvent;
import core.AdPlayerCallbackTarget;
import player.events.SetupDispatcher;

public final class SetupListener implements AdBridgeListener {
    public AdPlayerCallbackTarget session = null;

    public SetupListener(SetupDispatcher dispatcher) {
        dispatcher.addListener(SetupEvent.SETUP, this);
    }

    @Override
    public final void onEvent(AdConfigEvent event) {
        session = null;
    }
}
