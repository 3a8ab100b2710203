/*
 * Holds one loaded page: its metadata, optional topic links, widget models and pagination, which
 * falls back to a default when the caller passes none.
 */
package app.page

import app.widget4.WidgetModel
import ch.blick.news.news.data.page.Metadata
import app.net.target.Link

data class Page(
    val metadata: Metadata,
    val pagination: Pagination = defaultPagination,
    val topics: List<Topic>?,
    val widgetModels: List<WidgetModel>,
) {
    companion object {
        /**
         * One page in total, positioned at index zero.
         */
        val defaultPagination = Pagination(
            currentPageIndex = 0,
            numTotalPages = 1,
        )
    }

    data class Topic(
        val link: Link,
        val text: String,
    )

    data class Pagination(
        val currentPageIndex: Int?,
        val numTotalPages: Int,
    )
}
