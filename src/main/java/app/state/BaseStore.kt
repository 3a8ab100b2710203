package app.state

import app.content.LinkModel
import app.widget4.WidgetModel

/**
 * Main base-store implementation, extendable by any stores.
 */
abstract class BaseStore : WidgetModel() {

    /** The [LinkModel] related to this store. */
    abstract val repository: LinkModel

    /** Store url */
    abstract val url: String

    /** Store title */
    abstract val title: String
}
