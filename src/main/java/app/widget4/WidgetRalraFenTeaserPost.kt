/*
 * One teaser post with its publish date and title.
 */
package app.widget4

import java.util.Date

data class WidgetRalraFenTeaserPost(
    val publishedDate: Date,
    val title: String,
)
