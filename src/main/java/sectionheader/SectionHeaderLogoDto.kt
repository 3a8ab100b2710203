package sectionheader

import app.media.dto.LinkDto

/**
 * A partner logo shown in a widget's section header: the image URL and the link it opens, as the
 * page JSON gives them.
 */
data class SectionHeaderLogoDto(
    val imageUrl: String?,
    val link: LinkDto?,
)
