/*
 * Holds one page of bites with a nullable previous cursor value.
 */
package app.bites.dto

data class CydeVoPageDto(
    val biteDtos: List<BiteDto>?,
    val previousCursor: Int?
)
