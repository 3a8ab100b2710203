package app.search2

import teaser4.TeaserListItemModel

/** Represents a page of search results. */
data class SearchPage(
    val pageIndex: Int,
    val size: Int,
    val teaserListItemModels: List<TeaserListItemModel>,
    val totalElements: Int,
    val totalPages: Int,
)
