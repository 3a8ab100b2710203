/*
 * Turns each group of attach-state events for one view model into a stream that emits that view
 * model only once its state has settled on attached. Each group is debounced on the given
 * scheduler, and only the last event of a quiet period passes. That event is then kept only if it
 * is an attach, and is mapped to its item. For example, with timeout 300, an attach at 0 ms and a
 * detach at 100 ms yield only the detach, at 400 ms, which the filter drops.
 */
package videoplayer

import io.reactivex.rxjava3.observables.GroupedObservable
import app.attach.AttachStateChangedEvent
import app.ui.extensions.FunctionApplyWrapper
import app.ui.extensions.FunctionTestWrapper
import app.videoplayer.ui.VideoPlayerViewModel
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit

class DebouncedGroupMapper constructor(
    private val timeout: Long,
    private val mainScheduler: Scheduler
) : (GroupedObservable<VideoPlayerViewModel, AttachStateChangedEvent<VideoPlayerViewModel>>) -> ObservableSource<out VideoPlayerViewModel> {

    override operator fun invoke(
        mapGrouped: GroupedObservable<VideoPlayerViewModel, AttachStateChangedEvent<VideoPlayerViewModel>>
    ): ObservableSource<out VideoPlayerViewModel> {
        // Debouncing comes before filtering, so a quick attach and detach cancel out instead of
        // emitting a brief attach.
        return mapGrouped.debounce(
            timeout,
            TimeUnit.MILLISECONDS,
            mainScheduler
        )
            .filter(FunctionTestWrapper(DebouncedItemsFilter.INSTANCE))
            .map(FunctionApplyWrapper(DebouncedItemsContent.INSTANCE))
    }

    /**
     * Lets through only events whose isAttached is true.
     */
    private class DebouncedItemsFilter : (AttachStateChangedEvent<VideoPlayerViewModel>) -> Boolean {

        override fun invoke(event: AttachStateChangedEvent<VideoPlayerViewModel>): Boolean {
            return event.isAttached
        }

        companion object {
            val INSTANCE = DebouncedItemsFilter()
        }
    }

    /**
     * Unwraps the view model from a settled attach event.
     */
    private class DebouncedItemsContent : (AttachStateChangedEvent<VideoPlayerViewModel>) -> VideoPlayerViewModel {

        override fun invoke(item: AttachStateChangedEvent<VideoPlayerViewModel>): VideoPlayerViewModel {
            return item.item
        }

        companion object {
            val INSTANCE = DebouncedItemsContent()
        }
    }
}
