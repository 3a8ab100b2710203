package app.ui.extensions

import app.attach.AttachEvent
import app.attach.AttachStateChangedEvent
import io.reactivex.rxjava3.core.Observable

/**
 * The index that lies [numItemsLeftToEnd] items before the end of a list with [size] items,
 * never less than 0
 *
 * @return the threshold to check the end of the list
 */
fun thresholdIndex(numItemsLeftToEnd: Int, size: Int): Int = (size - numItemsLeftToEnd).coerceAtLeast(0)

/**
 * Computes the item that should trigger the threshold
 *
 * @return the item at the [thresholdIndex]
 */
fun <T> List<T>.itemAtThreshold(numItemsLeftToEnd: Int): T = get(
    thresholdIndex(numItemsLeftToEnd, size)
)

/**
 * Observes the threshold item of each non-empty list and emits it whenever it gets attached,
 * as reported by [recyclerViewEvents]
 */
fun <T : Any> Observable<List<T>>.observeThresholdItems(numItemsLeftToEnd: Int, recyclerViewEvents: Observable<AttachEvent>): Observable<T> {
    // Example: with 10 items and 3 left to end, the item at index 7 is watched.
    return this
        .filter {
            // Empty lists are dropped because indexing them would throw.
            it.isNotEmpty()
        }
        .map {
            // Lists shorter than the offset fall back to the first item.
            it.itemAtThreshold(numItemsLeftToEnd)
        }
        .switchMap { thresholdItem ->
            (recyclerViewEvents
                .subscribeToThresholdItemAttachedEvent(thresholdItem)
                )
        }
}

/**
 * Subscribe to Event changes of the [AttachStateChangedEvent]
 * Filtering for only attached items
 * Filtering for only the threshold item
 */
fun <T : Any> Observable<AttachEvent>.subscribeToThresholdItemAttachedEvent(thresholdItem: T): Observable<T> {
    return this
        .ofType(AttachStateChangedEvent::class.java)
        .filter {
            // only the threshold item itself, once it is attached
            it.item === thresholdItem && it.isAttached
        }
        .map {
            // the item is the threshold item, so it is a T
            it.item as T
        }
}
