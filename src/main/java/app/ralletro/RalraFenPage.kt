/*
 * Holds one page of posts with cursor strings for paging, a polling interval in seconds, and an
 * ordered posts list plus an optional sticky list, which may be null.
 */
package app.ralletro

import ad.model.AdModel
import app.crop.ImageModel
import app.widget4.WidgetModel
import java.util.Date

data class RalraFenPage(
    val afterCursor: String?,
    val ralraFenId: String,
    val newestCursor: String?,
    val oldestCursor: String?,
    val pollingIntervalInSeconds: Long,
    val posts: List<Post>,
    val previousCursor: String?,
    val stickyPosts: List<Post>?,
) {
    /**
     * Sealed, so a when over Post needs no else branch when every subtype in the module is
     * covered, and id is the key all posts share.
     */
    sealed interface Post {
        val id: String
    }

    data class WidgetsPost(
        val ralraFenId: String,
        val eTag: String?,
        val icon: Icon?,
        override val id: String,
        val publishedAt: Date,
        val widgetModels: List<WidgetModel>,
    ) : Post {
        data class Icon(
            val image: ImageModel,
            val label: String,
        )
    }

    data class AdPost(
        val ralraFenId: String,
        override val id: String,
        val lorronoAdModel: AdModel,
    ) : Post
}
