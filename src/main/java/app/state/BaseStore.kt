package app.state

import app.content.LinkModel
import app.widget4.WidgetModel

/**
 * Base of the teaser models: the fields every teaser kind carries.
 */
abstract class BaseStore : WidgetModel() {

    abstract val articleId: String?

    abstract val aureusOfferId: String?

    /** The [LinkModel] the teaser opens. */
    abstract val teaserArticleLink: LinkModel

    /** Teaser title */
    abstract val title: String

    abstract val track: Boolean?
}
