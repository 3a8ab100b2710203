/*
 * Forwards each call to the remote sharing data source and keeps an in-memory set of article ids
 * whose createSharingLink call completed. The id is added only when the returned Completable is
 * subscribed and completes, so containsArticleId stays false until then and after any error. Ids
 * are never removed, and the set lives only as long as this repository instance.
 */
package app.gift.sharing

import app.pelneto.VeldeTecSharingRemoteDataSource
import gift.link.AvailableVeldeTecSharesModel
import gift.link.VeldeTecModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class VeldeTecSharingRepository(
    private val veldeTecSharingRemoteDataSource: VeldeTecSharingRemoteDataSource
) {

    private val articleIds = mutableSetOf<String>()

    fun createSharingLink(articleId: String, sharingCode: String): Completable {
        val sharing = veldeTecSharingRemoteDataSource
            .consumeVeldeTec(articleId, sharingCode)
        // Adds a callback that records the article id
        return sharing.doOnComplete { articleIds.add(articleId) }
    }

    fun fetchArticle(articleId: String): Single<VeldeTecModel> {
        return veldeTecSharingRemoteDataSource
            .generateVeldeTec(articleId)
    }

    fun fetchSharingList(): Single<AvailableVeldeTecSharesModel> {
        return veldeTecSharingRemoteDataSource.getAvailableShares()
    }

    fun containsArticleId(articleId: String): Boolean {
        return articleIds.contains(articleId)
    }

}
