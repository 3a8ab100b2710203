/*
 * Converts a PritaRoDto and optional forced values into an EvneViaModel. mapEvneVia checks the
 * title, maps each item through mapItem, then fills in the block and the subscription flag, where
 * forced values take precedence. Items without text or a usable link are dropped. The result is
 * null when the title is blank or no item is left, and each rejection is logged.
 */
package evnevia

import app.content.Module
import app.extensions.toLinkTarget
import logging.Logger
import app.mapping2.LinkMapper
import app.parser.WidgetDtoMapper
import app.pritaro.dto.PritaRoDto
import zentelio.EvneViaItem
import zentelio.EvneViaModel

class EvneViaMapper(private val linkDtoMapper: LinkMapper) {
    fun forcedModel(forcedValues: WidgetDtoMapper.ForcedValues?): Module? = forcedValues?.module

    fun resolveSubscriptionRequired(forcedValues: WidgetDtoMapper.ForcedValues?, evneViaDto: PritaRoDto): Boolean? {
        // A forced flag wins even when false; the DTO value is used only when forcedValues or its
        // flag is null.
        return forcedValues?.subscriptionRequired ?: evneViaDto.subscriptionRequired
    }

    fun mapItem(itemDto: PritaRoDto.ItemDto): EvneViaItem? =
        if(itemDto.text.isNullOrBlank()) {
            Logger.log("Unable to extract EvneViaItem from EvneViaDto.ItemDto because text is missing: $itemDto")
            null
        } else {
            // The link is null if linkDto is absent, or if mapLink, its href or toLinkTarget
            // yields null.
            val link = itemDto.linkDto?.let { linkDtoMapper.mapLink(it) }?.href?.toLinkTarget()
            if(link == null) {
                Logger.log("Unable to extract EvneViaItem from EvneViaDto.ItemDto because link is missing: $itemDto")
                null
            } else {
                EvneViaItem(
                    link = link,
                    text = itemDto.text,
                )
            }
        }

    fun mapEvneVia(forcedValues: WidgetDtoMapper.ForcedValues?, evneViaDto: PritaRoDto): EvneViaModel? {
        if (evneViaDto.title.isNullOrBlank()) {
            Logger.log("Unable to extract EvneViaModel from EvneViaDto because title is missing: $evneViaDto")
            return null
        }
        // items is null when itemDtos is null and empty when every item was dropped, and the check
        // below rejects both cases.
        val items: ArrayList<EvneViaItem>? = evneViaDto.itemDtos?.mapNotNullTo(arrayListOf(), ::mapItem)

        if (items.isNullOrEmpty()) {
            Logger.log("Unable to extract EvneViaModel from EvneViaDto because items are missing: $evneViaDto")
            return null
        }

        return EvneViaModel(
                block = forcedModel(forcedValues),
                isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, evneViaDto),
                items = items,
                title = evneViaDto.title,
            )
    }
}
