/*
 * Groups top and bottom article recommendations with video recommendations. The video list may be
 * null.
 */
package recommendations

import teaser5.TeaserStandardHorizontalModel as ArticleRecommendation
import video.VideoRecommendation

data class SolvaVoModel(
        val bottomRecommendations: List<ArticleRecommendation>,
        val topRecommendations: List<ArticleRecommendation>,
        val videoRecommendations: List<VideoRecommendation>?,
)
