package dto

import app.teaser.TeaserStandardHorizontalDto
import app.teaser.TeaserStandardVerticalVideoDto

/**
 * The recommendations answer for an article: the horizontal article teasers (split into a top
 * and a bottom block by the mapper) and the vertical video teasers. Either list is null when its
 * member is missing from the answer.
 */
data class SolvaVoDto(
    val horizontalTeasers: List<TeaserStandardHorizontalDto>?,
    val verticalVideoTeasers: List<TeaserStandardVerticalVideoDto>?,
)
