package article.share

import app.share.ShareSheetEvent
import events.Action

/**
 * Pairs the share-sheet event with whether it came from article or gift sharing.
 */
data class ArticleShareEvent(
        val dialogEvent: ShareSheetEvent,
        val source: ShareSource
) : Action
