package app.media.dto

/**
 * An IAB content category as the page sends it; id and text may each be missing.
 */
data class IabCategoryDto(
    val id: String?,
    val text: String?
)
