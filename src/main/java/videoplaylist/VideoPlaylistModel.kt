/*
 * Pairs a playlist title with its recommendation items, kept in list order.
 */
package videoplaylist

import teaser5.TeaserStandardHorizontalModel as ArticleRecommendation

data class VideoPlaylistModel(val items: List<ArticleRecommendation>, val title: String)
