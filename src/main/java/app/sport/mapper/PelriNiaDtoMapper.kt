package app.sport.mapper

import app.enums.parser.ValueEnumParser
import app.error.AdException
import app.extensions.toLinkTarget
import logging.Logger
import app.net.target.Link
import app.mapping2.LinkMapper
import app.modules.SportType
import app.parser.WidgetDtoMapper.ForcedValues
import app.content.Module
import sport.dto.PelriNiaDto
import sport.dto.PelriNiaDto.CtaDto
import sport.dto.PelriNiaDto.ItemDto
import sport.related.PelriNiaModel
import sport.related.PelriNiaModel.Cta
import sport.related.PelriNiaModel.Item

/**
 * Maps related-matches DTOs to models. A missing required field raises AdException, and the method
 * that owns that field's scope catches it and returns null instead.
 */
class PelriNiaDtoMapper(
    private val linkDtoMapper: LinkMapper,
    private val sportTypeMapper: ValueEnumParser
) {

    private fun mapCtaDto(ctaDto: CtaDto): Cta? =
        try {
            Cta(
                backgroundColorHex = mapCtaBackgroundColor(ctaDto),
                link = mapCtaLink(ctaDto),
                text = mapCtaText(ctaDto)
            )
        } catch (exception: AdException) {
            Logger.d(exception)
            null
        }

    private fun mapItemDto(itemDto: ItemDto): Item? =
        try {
            Item(
                link = mapItemLink(itemDto),
                matchId = mapItemMatchId(itemDto),
                sportType = mapItemSportType(itemDto)
            )
        } catch (exception: AdException) {
            Logger.d(exception)
            null
        }

    /* ----- Top level mapping ----- */

    fun mapAccentColor(pelriNiaDto: PelriNiaDto): String? =
        pelriNiaDto.accentColorHex

    fun mapForcedValues(forcedValues: ForcedValues?): Module? =
        forcedValues?.module

    /**
     * A CTA that fails validation becomes null and leaves the module intact, because mapCtaDto
     * catches its AdException.
     */
    fun mapCta(pelriNiaDto: PelriNiaDto): Cta? =
        pelriNiaDto.ctaDto?.let {
            mapCtaDto(it)
        }

    fun mapCtaBackgroundColor(ctaDto: CtaDto): String? =
        ctaDto.backgroundColorHex

    fun mapCtaLink(ctaDto: CtaDto): Link =
        ctaDto.linkDto?.let {
            // Throws unless the link maps to a non-null href. A link that is present but
            // unmappable is treated the same as a missing one.
            linkDtoMapper.mapLink(it)?.href?.toLinkTarget()
        } ?: throw AdException("Missing link on ctaDto=$ctaDto")

    fun mapCtaText(ctaDto: CtaDto): String =
        ctaDto.text.takeIf { !it.isNullOrBlank() }
            ?: throw AdException("Missing title on ctaDto=$ctaDto")

    fun mapItemLink(itemDto: ItemDto): Link =
        itemDto.linkDto?.let {
            linkDtoMapper.mapLink(it)?.href?.toLinkTarget()
        } ?: throw AdException("Missing link on itemDto=$itemDto")

    fun mapItemMatchId(itemDto: ItemDto): String =
        itemDto.matchId.takeIf { !it.isNullOrBlank() }
            ?: throw AdException("Missing matchId on itemDto=$itemDto")

    fun mapItemSportType(itemDto: ItemDto): SportType =
        itemDto.sportType?.let { sportTypeMapper.parseByValue(it) }
            ?: throw AdException("Missing sport type on itemDto=$itemDto")

    fun mapItems(pelriNiaDto: PelriNiaDto): List<Item> {
        // Items that fail mapping are dropped one by one. A null list aborts the whole module, and
        // so does a list where every item failed.
        val items: List<Item> = pelriNiaDto.items?.mapNotNull {
            mapItemDto(it)
        } ?: throw AdException("Missing items on pelriNiaDto=$pelriNiaDto")
        // A present list that yields no usable item counts as invalid, so the module never renders
        // empty.
        if (items.isEmpty()) {
            throw AdException("No valid items for pelriNiaDto=$pelriNiaDto")
        }
        return items
    }

    fun mapTitle(pelriNiaDto: PelriNiaDto): String? =
        pelriNiaDto.title

    /**
     * A forced flag wins over the DTO value. A null forced flag falls back to the DTO, but a
     * forced false is kept.
     */
    fun resolveSubscriptionRequired(forcedValues: ForcedValues?, pelriNiaDto: PelriNiaDto): Boolean? =
        forcedValues?.subscriptionRequired ?: pelriNiaDto.isSubscriptionRequired

    fun mapPelriNia(forcedValues: ForcedValues?, pelriNiaDto: PelriNiaDto): PelriNiaModel? {
        return try {
            // Items are mapped first so that a missing or all-invalid list aborts before any other
            // field is read.
            val items: List<Item> = mapItems(pelriNiaDto)
            PelriNiaModel(
                accentColorHex = mapAccentColor(pelriNiaDto),
                block = mapForcedValues(forcedValues),
                cta = mapCta(pelriNiaDto),
                isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, pelriNiaDto),
                title = mapTitle(pelriNiaDto),
                items = items
            )
        } catch (exception: AdException) {
            Logger.d(exception)
            null
        }
    }
}
