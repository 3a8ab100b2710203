package app.gift.sharing

import giftlinkdata.VeldeTecSharingRemoteDataSource
import giftlinkmodel.ArticleSharingLink
import giftlinkmodel.SharingLinkList
import gl0.b_2
import gl0.v_2
import ml0.a_2
import pl0.p_2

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
    fun createSharingLink(articleId: String, sharingCode: String): b_2 {
        val sharing = veldeTecSharingRemoteDataSource
            .createSharingLink(articleId, sharingCode)
        // Adds a callback that records the article id
        return p_2(sharing, a_2.d, a_2.d) { articleIds.add(articleId) }
    }

    fun fetchArticle(articleId: String): v_2<ArticleSharingLink> {
        return veldeTecSharingRemoteDataSource
            .getArticleSharingLink(articleId)
    }

    fun fetchSharingList(): v_2<SharingLinkList> {
        return veldeTecSharingRemoteDataSource.getSharingLinkList()
    }

    /**
     * True only for articles whose sharing link was created through this repository instance.
     */
    fun containsArticleId(articleId: String): Boolean {
        return articleIds.contains(articleId)
    }

}
