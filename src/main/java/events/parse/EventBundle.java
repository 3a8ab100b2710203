/*
 * Collects seventeen player event processors in a fixed order, appends every one of them to the
 * caller's list and keeps only the tracked ones in its own list. The source, sink and mediator are
 * also kept as fields, so callers can reach them directly instead of searching a list.
 */
package events.parse;

import java.util.ArrayList;

import events.processor.EventProcessor;
import events.processor.MediatorProcessor;
import events.processor.Processor;
import events.processor.SinkProcessor;
import events.processor.SourceProcessor;
import events.processor.TrackedProcessor;

public final class EventBundle {

    public final SourceProcessor source;
    public final SinkProcessor sink;
    public final MediatorProcessor mediator;
    /**
     * Holds only the TrackedProcessor instances, in constructor argument order; it is a new list
     * built here, never the list passed in.
     */
    public final ArrayList processors;

    /**
     * The given list is appended to, not cleared, so anything already in it stays ahead of these
     * seventeen. A null argument is still added to that list but never to the tracked list,
     * because instanceof is false for null.
     */
    public EventBundle(
        Processor setup,
        Processor meta,
        SourceProcessor source,
        Processor openClose,
        Processor playback,
        Processor playlistItem,
        Processor quality,
        SinkProcessor sink,
        MediatorProcessor mediator,
        EventProcessor event,
        Processor fullscreen,
        Processor seek,
        Processor viewable,
        Processor volume,
        Processor visualQuality,
        Processor caption,
        Processor levelChanged,
        ArrayList processors) {
        // Fixes the order in which processors reach both lists, from setup first to level-changed
        // last.
        final ArrayList allProcessors = new ArrayList();
        this.source = source;
        this.sink = sink;
        this.mediator = mediator;
        final ArrayList list = new ArrayList();
        allProcessors.add(setup);
        allProcessors.add(meta);
        allProcessors.add(source);
        allProcessors.add(openClose);
        allProcessors.add(playback);
        allProcessors.add(playlistItem);
        allProcessors.add(quality);
        allProcessors.add(sink);
        allProcessors.add(mediator);
        allProcessors.add(event);
        allProcessors.add(fullscreen);
        allProcessors.add(seek);
        allProcessors.add(viewable);
        allProcessors.add(volume);
        allProcessors.add(visualQuality);
        allProcessors.add(caption);
        allProcessors.add(levelChanged);
        // Every processor goes to the given list; tracked ones are also kept here
        for (final Processor processor : (ArrayList<Processor>) allProcessors) {
            processors.add(processor);
            if (processor instanceof TrackedProcessor) {
                list.add(processor);
            }
        }
        this.processors = list;
    }
}
