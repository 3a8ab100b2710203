/*
 * ScreenContract event pairing a teaser model and query with a search page that may be null.
 */
package app.ui.listeners

import app.search2.SearchPage
import teaser4.TeaserListItemModel

data class SearchTeaserListItemClickEvent(
    val model: TeaserListItemModel,
    val searchPage: SearchPage?,
    val searchQuery: String
) : ScreenContract
