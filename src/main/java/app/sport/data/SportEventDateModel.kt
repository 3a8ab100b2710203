/*
 * Holds a date string with its format, replacer and template strings, unprocessed.
 */
package app.sport.data

data class SportEventDateModel(
    val date: String,
    val format: String,
    val replacer: String,
    val template: String
)
