package app.media.dto

/**
 * The commercial label of a teaser and the logo shown beside it.
 */
data class CommercialDto(
    val label: String?,
    val logo: Logo?
) {
    data class Logo(val src: String)
}
