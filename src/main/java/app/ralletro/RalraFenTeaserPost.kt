/*
 * Pairs a teaser title with its publication date as a value type.
 */
package app.ralletro

import java.util.Date

data class RalraFenTeaserPost(val publishedDate: Date, val title: String)
