/*
 * Predicate that keeps a share event only when its dialog event is a CopyClickEvent.
 */
package app.article2

import article.share.ArticleShareEvent
import app.share.ShareBottomSheetCopyClickEvent as CopyClickEvent

// synthetic class from a lambda
private class EventTypeFilter : (ArticleShareEvent) -> Boolean {
    override fun invoke(p1: ArticleShareEvent): Boolean {
        // The is-check also matches any subclass of CopyClickEvent.
        return (p1.dialogEvent is CopyClickEvent)
    }

    object Instance {
        public val instance: EventTypeFilter = EventTypeFilter()
    }
}
