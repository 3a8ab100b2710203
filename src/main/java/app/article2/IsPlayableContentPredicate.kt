/*
 * True when the share event's dialogEvent is a ShareBottomSheetAppClickEvent, imported here as
 * AppClickEvent.
 */
package app.article2

import app.share.ShareBottomSheetAppClickEvent as AppClickEvent
import article.share.ArticleShareEvent

object IsPlayableContentPredicate : (ArticleShareEvent) -> Boolean {
  override fun invoke(event: ArticleShareEvent) = event.dialogEvent is AppClickEvent
}
