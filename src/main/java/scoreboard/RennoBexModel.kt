/*
 * Immutable holder for a score widget tied to one match, carrying its id and sport type plus an
 * optional link, score source, streaming info and video models; block and subscription flag
 * override the WidgetModel base.
 */
package scoreboard

import app.content.LinkModel
import app.content.Module
import app.crop.ImageModel
import app.net.target.Link
import video.player.VideoPlayerModel
import app.modules.SportType
import app.score.ScoreLinkSource
import app.widget4.WidgetModel
import video3.VideoZattooModel

data class RennoBexModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val link: LinkModel?,
    val matchId: String,
    val lanvaRaModel: ScoreLinkSource?,
    val sportType: SportType,
    val streaming: StreamingInfo?,
    val videoModel: VideoPlayerModel?,
    val videoZattooModel: VideoZattooModel?
): WidgetModel() {
    class StreamingInfo(
        val imageModel: ImageModel,
        val link: Link,
        val text: String
    )
}
