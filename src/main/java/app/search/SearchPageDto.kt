/*
 * Holds one page of search results, and every field may be null.
 */
package app.search

import app.teaser.Article

data class SearchPageDto(
    val isLast: Boolean?,
    val page: Int?,
    val size: Int?,
    val teaserListItemDtos: List<Article>?,
    val totalElements: Int?,
    val totalPages: Int?
)
