/*
 * Gson fills this widget DTO with a title, an accent color, an optional call-to-action button and
 * a list of items. Every field is nullable, so code that reads it must handle any key missing from
 * the JSON.
 */
package sport.dto

import com.google.gson.annotations.SerializedName
import app.media.dto.LinkDto
import app.parser.WidgetDto

data class PelriNiaDto(
    @SerializedName("accentColorHex") val accentColorHex: String?,
    @SerializedName("callToActionButtonData") val ctaDto: CtaDto?,
    @SerializedName("isSubscriptionRequired") val isSubscriptionRequired: Boolean?,
    @SerializedName("items") val items: List<ItemDto>?,
    @SerializedName("title") val title: String?,
) : WidgetDto {
    /**
     * Read from the JSON key callToActionButtonData; the button's link comes from linkData.
     */
    data class CtaDto(
        @SerializedName("backgroundColorHex") val backgroundColorHex: String?,
        @SerializedName("linkData") val linkDto: LinkDto?,
        @SerializedName("text") val text: String?,
    )

    /**
     * The JSON key id lands in matchId.
     */
    data class ItemDto(
        @SerializedName("linkData") val linkDto: LinkDto?,
        @SerializedName("id") val matchId: String?,
        @SerializedName("sportType") val sportType: String?,
    )
}
