package app.widget4

import app.content.TeaserModel
import gl0.v_2

/**
 * Items are fetched either for one article or overall as most commented.
 */
interface CommentedItemsRepository {
    fun getCommentedItems(articleId: String): v_2<List<TeaserModel>>
    fun getMostCommentedItems(): v_2<List<TeaserModel>>
}
