/*
 * Repository delivering teaser lists asynchronously: items commented for one article, or most
 * commented.
 */
package app.widget4

import app.content.TeaserModel
import io.reactivex.rxjava3.core.Single

interface CommentedItemsRepository {
    fun getCommentedItems(articleId: String): Single<List<TeaserModel>>
    fun getMostCommentedItems(): Single<List<TeaserModel>>
}
