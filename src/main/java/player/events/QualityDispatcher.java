/*
 * Routes LevelsEventType events to their listener sets inside the runnable posted by
 * BaseEventDispatcher.postEvent. The three types are the available levels, a change of level, and
 * visual quality, and none is filtered during ad breaks.
 */
package player.events;

import java.util.Set;

import eventtypes.LevelsEventType;
import events.Event;
import events.LevelsChangedEvent;
import events.LevelsEvent;
import events.VisualQualityEvent;
import listeners.LevelsChangedListener;
import listeners.LevelsListener;
import listeners.VisualQualityListener;

public final class QualityDispatcher extends BaseEventDispatcher {

    @SuppressWarnings("unchecked")
    @Override
    public final void handleEvent(Enum eventType, Set listeners, Event event) {
        switch ((LevelsEventType) eventType) {
            case LEVELS -> {
                var e = (LevelsEvent) event;
                for (var l : ((Set<LevelsListener>) listeners)) {
                    // The cast fails with ClassCastException if a LEVELS event is posted with any
                    // class other than LevelsEvent.
                    l.onLevels(e);
                }
                return;
            }
            case LEVELS_CHANGED -> {
                var e = (LevelsChangedEvent) event;
                for (var l : ((Set<LevelsChangedListener>) listeners)) {
                    l.onLevelsChanged(e);
                }
                return;
            }
            case VISUAL_QUALITY -> {
                var e = (VisualQualityEvent) event;
                for (var l : ((Set<VisualQualityListener>) listeners)) {
                    l.onVisualQuality(e);
                }
                return;
            }
            // Any other LevelsEventType constant reaches this branch, and no listener is called.
            default -> {
            }
        }
    }

    protected QualityDispatcher() {
        super(null);
    }

}
