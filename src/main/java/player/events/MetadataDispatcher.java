/*
 * Delivers metadata and parsed-cue events through the DAI filter of AbstractFilteredDispatcher.
 * Because its allowed-type list is empty, no metadata of any type reaches listeners while an IMA
 * DAI break is running.
 */
package player.events;

import android.os.Handler;

import java.util.Set;

import eventtypes.MetadataEventType;
import events.Event;
import events.MetadataCueParsedEvent;
import app.event2.MetadataEvent;
import listeners.MetadataCueParsedListener;
import listeners.MetadataListener;

public final class MetadataDispatcher extends AbstractFilteredDispatcher {

    public MetadataDispatcher(Handler handler, PlaylistDispatcher playlistDispatcher,
                              AdEventDispatcher adDispatcher) {
        // With an empty array, contains is always false, so while isDai is true both META and
        // METADATA_CUE_PARSED are dropped. When isDai is false, both pass.
        super(handler, playlistDispatcher, adDispatcher, new MetadataEventType[0]);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void dispatchEvent(Enum eventType, Set listeners, Event event) {
        switch ((MetadataEventType) eventType) {
            case META -> {
                var e = (MetadataEvent) event;
                for (var l : ((Set<MetadataListener>) listeners)) {
                    l.onMetadata(e);
                }
                return;
            }
            case METADATA_CUE_PARSED -> {
                var e = (MetadataCueParsedEvent) event;
                for (var l : ((Set<MetadataCueParsedListener>) listeners)) {
                    l.onMetadataCueParsed();
                }
                return;
            }
            // Other MetadataEventType constants are ignored even when the filter lets them
            // through.
            default -> {
            }
        }
    }

}
