package extensions

import app.attach.AttachEvent
import app.attach.AttachStateChangedEvent
import app.ui.extensions.collectNestedItems
import app.videoplayer.ui.VideoPlayerViewModel
import app.widget4.WidgetController
import ch.blick.news.news.data.page.Metadata
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit

/**
 * Items of type T whose view stays attached for debounceMillis. Each item's attach and detach
 * changes are debounced on their own, so one item's changes never delay another's, and only an
 * item that ends up attached is emitted.
 */
inline fun <reified T : Any> Observable<AttachEvent>.attachedItems(scheduler: Scheduler, debounceMillis: Long): Observable<T> =
    ofType(AttachStateChangedEvent::class.java)
        .filter { it.item is T }
        .groupBy { it.item }
        .flatMap { itemEvents ->
            itemEvents
                .debounce(debounceMillis, TimeUnit.MILLISECONDS, scheduler)
                .filter { it.isAttached }
                .map { it.item as T }
        }

/**
 * Items of type T among the widgets the list inserted. An item is emitted once its insertions stay
 * quiet for debounceMillis, so a list refreshed several times in a row emits it once.
 */
inline fun <reified T : Any> Observable<AttachEvent>.visibleItems(scheduler: Scheduler, debounceMillis: Long): Observable<T> =
    ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
        .flatMapIterable { it.insertedWidgetViewModels.filterIsInstance<T>() }
        .groupBy { it }
        .flatMap { itemEvents -> itemEvents.debounce(debounceMillis, TimeUnit.MILLISECONDS, scheduler) }

/** The video players of these widgets, the top-level ones first, then those nested in containers. */
fun List<WidgetController>.videoPlayerViewModels(): List<VideoPlayerViewModel> = collectNestedItems()

/** Video pages and pages that carry a video playlist play their inline players on their own. */
fun Metadata.hasPlayableContent(): Boolean =
    targetContentType == Metadata.TargetContentType.VIDEO || hasPlaylist == true
