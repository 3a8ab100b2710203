/*
 * Builds a CydeVoPage from a page DTO, mapping bites through BiteDtoMapper and carrying
 * previousCursor along.
 */
package app.bites.mapper

import app.bites.dto.CydeVoPageDto
import app.bites.model.CydeVoBiteModel
import app.bites.model.CydeVoPage

internal class BitePageDtoMapper(private val biteDtoMapper: BiteDtoMapper) {

    /**
     * Bites that fail to map are dropped, and a null list gives an empty one.
     */
    fun getBites(pageDto: CydeVoPageDto): List<CydeVoBiteModel> = pageDto.biteDtos?.mapNotNull(biteDtoMapper::toBite).orEmpty()

    fun getPageIndex(pageDto: CydeVoPageDto) = pageDto.previousCursor

    fun toPage(pageDto: CydeVoPageDto) = CydeVoPage(models = getBites(pageDto), previousCursor = getPageIndex(pageDto))
}
