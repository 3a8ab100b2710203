package app.comments.model

import ad.model.AdModel

/**
 * The end-of-thread ad placed between comments of a commenting page.
 */
data class CommentingPageParser(
    val adModel: AdModel
) : CommentItem
