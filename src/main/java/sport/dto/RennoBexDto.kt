package sport.dto

import app.image2.ImageDto
import app.media.dto.LinkDto
import app.parser.WidgetDto
import video.VideoPlayerDto
import video.VideoZattooDto

/**
 * The JSON key sportWidgetHeader maps to a LanvaRaDto. The standard and Zattoo video parts are
 * separate nullable fields, so either, both or neither may be present.
 */
internal data class RennoBexDto(
    @KeepName("isSubscriptionRequired") val isSubscriptionRequired: Boolean?,
    @KeepName("linkData") val linkDto: LinkDto?,
    @KeepName("matchId") val matchId: String?,
    @KeepName("sportWidgetHeader") val lanvaRaDto: LanvaRaDto?,
    @KeepName("sportType") val sportType: String?,
    @KeepName("streamingInformation") val streamingDto: StreamingDto?,
    @KeepName("video") val videoPlayerDto: VideoPlayerDto?,
    @KeepName("zattooVideo") val videoZattooDto: VideoZattooDto?,
) : WidgetDto {
    /**
     * A plain class, not a data class, so it has no generated equals, hashCode or copy.
     */
    internal class StreamingDto(
        @KeepName("image") val imageDto: ImageDto?,
        @KeepName("linkData") val linkDto: LinkDto?,
        @KeepName("text") val text: String?,
    )
}
