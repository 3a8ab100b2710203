/*
 * Routes setup, ready and setup-error events to their listener sets inside the runnable posted by
 * BaseEventDispatcher.postEvent. No ad-break filter applies, so a setup error posted at any time
 * reaches its listeners.
 */
package player.events;

import java.util.Set;

import eventtypes.SetupEventType;
import events.Event;
import events.ReadyEvent;
import events.SetupErrorEvent;
import app.player.event.SetupEvent;
import internal.SetupListener;
import callbacks2.ReadyListener;
import callbacks2.SetupErrorListener;

public final class SetupDispatcher extends BaseEventDispatcher {

    @SuppressWarnings("unchecked")
    @Override
    public final void handleEvent(Enum eventType, Set listeners, Event event) {
        switch ((SetupEventType) eventType) {
            case SETUP -> {
                var e = (SetupEvent) event;
                for (var l : ((Set<SetupListener>) listeners)) {
                    l.onSetup(e);
                }
                return;
            }
            case READY -> {
                var e = (ReadyEvent) event;
                for (var l : ((Set<ReadyListener>) listeners)) {
                    l.onReady(e);
                }
                return;
            }
            case SETUP_ERROR -> {
                var e = (SetupErrorEvent) event;
                // If a listener throws, the loop ends, and later SetupErrorListener instances miss
                // this event.
                for (var l : ((Set<SetupErrorListener>) listeners)) {
                    l.onSetupError(e);
                }
                return;
            }
            // Any other SetupEventType constant is ignored.
            default -> {
            }
        }
    }

    protected SetupDispatcher() {
        super(null);
    }

}
