/*
 * Turns one group of attach-state events for a single content item into that item. The item is
 * emitted only after the group has been quiet for timeoutMillis, and only when the last state was
 * attached.
 */
package videoplayer

import app.attach.AttachStateChangedEvent
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.observables.GroupedObservable
import java.util.concurrent.TimeUnit
import app.widget4.ContentProvider

class DebounceGroupedEvents(
    private val timeoutMillis: Long,
    private val scheduler: Scheduler,
) : (GroupedObservable<ContentProvider, AttachStateChangedEvent<ContentProvider>>) -> ObservableSource<out ContentProvider> {
    /**
     * With timeoutMillis 500, an attach at 0 ms and a detach at 200 ms give one debounced detach
     * at 700 ms, which the filter drops, so nothing is emitted.
     */
    override fun invoke(groupedObservable: GroupedObservable<ContentProvider, AttachStateChangedEvent<ContentProvider>>): ObservableSource<out ContentProvider> {
        // Lets each item's attach state settle, then passes the item on only if it ended up attached.
        return groupedObservable
            .debounce(timeoutMillis, TimeUnit.MILLISECONDS, scheduler)
            .filter(HasPendingEvent)
            .map(ExtractGroupedEvent)
    }
}
