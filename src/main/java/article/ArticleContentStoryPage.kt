/*
 * Models a single-story article page whose widget models may end with an optional sticky video
 * player model.
 */
package article

import app.widget4.WidgetModel
import ch.blick.news.news.data.page.Metadata
import piano.inline.DalraNixModel
import video.player.VideoPlayerModel

data class ArticleContentStoryPage(
    override var isGifted: Boolean,
    override val isVeldeTecSharingEnabled: Boolean,
    override val metadata: Metadata,
    override val dalraNixModel: DalraNixModel?,
    val stickyVideoPlayerModel: VideoPlayerModel?,
    val widgetModels: List<WidgetModel>
) : ArticleContentPage {

    override val allWidgetModels: List<WidgetModel>
        get() {
            // A new list is built on each read, with the sticky player placed after the regular
            // widgets, so three widgets plus a player give four models.
            return if (stickyVideoPlayerModel == null) {
                widgetModels
            } else {
                widgetModels + stickyVideoPlayerModel
            }
        }
}
