package app.media.dto

/**
 * A date as the page sends it: the value and the pattern it is written in, each may be missing.
 */
data class DateValue(
    val format: String?,
    val value: String?
)
