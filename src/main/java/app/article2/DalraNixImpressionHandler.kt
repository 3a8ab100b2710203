/*
 * Forwards each shown-template event unchanged to the receiver's emitDalraNixImpressionEvent.
 */
package app.article2

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

// synthetic class from a bound callable reference
private class DalraNixImpressionHandler(private val receiver: Any) : (Event<ShowTemplate>) -> Unit {
    override fun invoke(p1: Event<ShowTemplate>) {
        // The cast fails only at call time if the receiver is not an ArticleViewModel.
        @Suppress("UNCHECKED_CAST")
        (receiver as ArticleViewModel).emitDalraNixImpressionEvent(p1)
    }
}
