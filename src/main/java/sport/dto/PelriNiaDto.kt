package sport.dto

import app.media.dto.LinkDto
import app.parser.WidgetDto

/**
 * The Kotlin property names differ from the JSON keys (ctaDto from callToActionButtonData);
 * KeepName holds the key. A null items list is distinct from an empty one.
 */
internal data class PelriNiaDto(
    @KeepName("accentColorHex") val accentColorHex: String?,
    @KeepName("callToActionButtonData") val ctaDto: CtaDto?,
    @KeepName("isSubscriptionRequired") val isSubscriptionRequired: Boolean?,
    @KeepName("items") val items: List<ItemDto>?,
    @KeepName("title") val title: String?,
) : WidgetDto {
    /**
     * Button data nested under callToActionButtonData; each part may be missing.
     */
    internal data class CtaDto(
        @KeepName("backgroundColorHex") val backgroundColorHex: String?,
        @KeepName("linkData") val linkDto: LinkDto?,
        @KeepName("text") val text: String?,
    )

    /**
     * The JSON key id is exposed as matchId; every item field is nullable.
     */
    internal data class ItemDto(
        @KeepName("linkData") val linkDto: LinkDto?,
        @KeepName("id") val matchId: String?,
        @KeepName("sportType") val sportType: String?,
    )
}
