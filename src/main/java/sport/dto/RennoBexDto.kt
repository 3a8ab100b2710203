package sport.dto

import com.google.gson.annotations.SerializedName
import app.image2.ImageDto
import app.media.dto.LinkDto
import app.parser.WidgetDto
import video.VideoPlayerDto
import video.VideoZattooDto

/**
 * The JSON key sportWidgetHeader maps to a LanvaRaDto. The standard and Zattoo video parts are
 * separate nullable fields, so either, both or neither may be present.
 */
data class RennoBexDto(
    @SerializedName("isSubscriptionRequired") val isSubscriptionRequired: Boolean?,
    @SerializedName("linkData") val linkDto: LinkDto?,
    @SerializedName("matchId") val matchId: String?,
    @SerializedName("sportWidgetHeader") val lanvaRaDto: LanvaRaDto?,
    @SerializedName("sportType") val sportType: String?,
    @SerializedName("streamingInformation") val streamingDto: StreamingDto?,
    @SerializedName("video") val videoPlayerDto: VideoPlayerDto?,
    @SerializedName("zattooVideo") val videoZattooDto: VideoZattooDto?,
) : WidgetDto {
    /**
     * A plain class, not a data class, so it has no generated equals, hashCode or copy.
     */
    class StreamingDto(
        @SerializedName("image") val imageDto: ImageDto?,
        @SerializedName("linkData") val linkDto: LinkDto?,
        @SerializedName("text") val text: String?,
    )
}
