package app.content

/**
 * A date as the page sends it: the value together with the pattern it is written in.
 */
data class DateModel(val format: String, val value: String)
