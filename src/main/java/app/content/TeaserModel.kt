/*
 * Holds a teaser's display data, where only link and isPlus are non-null.
 */
package app.content

class TeaserModel(
    val aureusOfferId: String?,
    val catchword: String?,
    val commentsCount: Int?,
    val isPlus: Boolean,
    val link: LinkModel,
    val title: String?
)
