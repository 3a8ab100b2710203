/*
 * Routes control events to their listener sets by ControlsEventType: controls state, control-bar
 * visibility and display clicks. Delivery happens inside the runnable that
 * BaseEventDispatcher.postEvent posts to the handler, and ad breaks never filter it.
 */
package player.events;

import java.util.Set;

import eventtypes.ControlsEventType;
import events.ControlBarVisibilityEvent;
import app.player.event.ControlsEvent;
import events.DisplayClickEvent;
import events.Event;
import listeners.ControlBarVisibilityListener;
import listeners.ControlsListener;
import listeners.DisplayClickListener;

public final class ControlsDispatcher extends BaseEventDispatcher {

    @SuppressWarnings("unchecked")
    @Override
    public final void handleEvent(Enum eventType, Set listeners, Event event) {
        switch ((ControlsEventType) eventType) {
            case CONTROLS -> {
                // The posted event must be a ControlsEvent, or the cast throws ClassCastException
                // before any listener runs.
                var e = (ControlsEvent) event;
                for (var l : ((Set<ControlsListener>) listeners)) {
                    l.onControls(e);
                }
                return;
            }
            case CONTROLBAR_VISIBILITY -> {
                var e = (ControlBarVisibilityEvent) event;
                for (var l : ((Set<ControlBarVisibilityListener>) listeners)) {
                    // If a listener throws, the loop stops and the remaining visibility listeners
                    // are not called for this event.
                    l.onControlBarVisibility(e);
                }
                return;
            }
            case DISPLAY_CLICK -> {
                var e = (DisplayClickEvent) event;
                for (var l : ((Set<DisplayClickListener>) listeners)) {
                    l.onDisplayClick();
                }
                return;
            }
            // Any ControlsEventType constant without a case above is ignored.
            default -> {
            }
        }
    }

    protected ControlsDispatcher() {
        super(null);
    }

}
