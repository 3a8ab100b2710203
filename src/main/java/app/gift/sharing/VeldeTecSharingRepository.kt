package app.gift.sharing

import giftlinkdata.VeldeTecSharingRemoteDataSource
import giftlinkmodel.ArticleSharingLink
import giftlinkmodel.SharingLinkList
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.completable.CompletablePeek

class VeldeTecSharingRepository(
    private val veldeTecSharingRemoteDataSource: VeldeTecSharingRemoteDataSource
) {

    /**
     * Kept only in memory, so the recorded ids are lost when this repository is discarded.
     */
    private val articleIds = mutableSetOf<String>()

    /**
     * The article id is recorded only by the callback attached to the returned operation, not when
     * this method is called.
     */
    fun createSharingLink(articleId: String, sharingCode: String): Completable {
        val sharing = veldeTecSharingRemoteDataSource
            .createSharingLink(articleId, sharingCode)
        // Adds a callback that records the article id
        return CompletablePeek(sharing, Functions.emptyConsumer(), Functions.emptyConsumer()) { articleIds.add(articleId) }
    }

    fun fetchArticle(articleId: String): Single<ArticleSharingLink> {
        return veldeTecSharingRemoteDataSource
            .getArticleSharingLink(articleId)
    }

    fun fetchSharingList(): Single<SharingLinkList> {
        return veldeTecSharingRemoteDataSource.getSharingLinkList()
    }

    /**
     * True only for articles whose sharing link was created through this repository instance.
     */
    fun containsArticleId(articleId: String): Boolean {
        return articleIds.contains(articleId)
    }

}
