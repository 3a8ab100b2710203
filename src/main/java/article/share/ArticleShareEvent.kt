/*
 * Carries a share sheet event and its share source as an Action.
 */
package article.share

import app.share.ShareSheetEvent
import actions2.Action

data class ArticleShareEvent(
        val dialogEvent: ShareSheetEvent,
        val source: ShareSource
) : Action
