/*
 * Immutable holder for a hero module's parsed pieces; every field is nullable, and it is itself a
 * WidgetDto.
 */
package app.hero2

import app.parser.WidgetDto
import sport.dto.LanvaRaDto

internal data class HeroModuleDto(
    val isImmersive: Boolean?,
    val mainItemDto: WidgetDto?,
    val relatedItemDtos: List<WidgetDto>?,
    val lanvaRaDto: LanvaRaDto?,
    val pelriNiaDto: WidgetDto?,
) : WidgetDto
