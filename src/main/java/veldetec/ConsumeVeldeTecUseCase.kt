/*
 * Redeems a gift sharing code taken from the page URL for a plus article. invoke runs two checks,
 * parameter extraction and the repository call in a fixed order, and each step starts only after
 * the previous one completes. It then sets the page's isGifted flag and returns the same page
 * object. The nested exception types signal failures, but none reaches the caller, because the
 * chain turns every error into a page result.
 */
package veldetec

import article.ArticleContentPage
import app.gift.sharing.VeldeTecSharingRepository
import app.hero.EmbedUrlProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import logging.Logger
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class ConsumeVeldeTecUseCase(
    private val veldeTecSharingRepository: VeldeTecSharingRepository,
    private val urlProvider: EmbedUrlProvider
) {

    /**
     * Thrown when the repository already holds the article id; it is the only error that leaves
     * the page flagged as gifted.
     */
    class AlreadyConsumedException : Exception()
    class MissingSharingCodeException : Exception()
    class NotPlusArticleException : Exception()
    class VeldeTecDisabledException : Exception()

    // The page is flagged as gifted when the code is consumed now or was consumed before;
    // any other failure clears the flag.
    operator fun invoke(articlePage: ArticleContentPage, path: String): Single<ArticleContentPage> =
        checkVeldeTecEnabled(articlePage)
            .andThen(checkArticleCanBeConsumed(articlePage))
            .toSingle {
                extractParametersForArticle(
                    articlePage,
                    path
                )
            }
            .flatMapCompletable { consumeVeldeTec(it.articleId, it.sharingCode) }
            .toSingle { markConsumed(articlePage) }
            .onErrorReturn { markConsumedOnError(articlePage, it) }

    /**
     * fromCallable defers the check until subscription. A page whose isGifted is already false
     * fails here, so the chain returns it with the flag still false.
     */
    private fun checkVeldeTecEnabled(articlePage: ArticleContentPage) =
        Completable.fromCallable {
            if (!articlePage.isGifted) {
                val message =
                    "Can not consume gift sharing code because gift link feature is disabled"
                Logger.log(message)
                throw VeldeTecDisabledException()
            }
        }

    /**
     * A null or blank plus article id fails as not plus; otherwise, a repository hit for that id
     * fails as already consumed.
     */
    private fun checkArticleCanBeConsumed(articlePage: ArticleContentPage) =
        Completable.fromCallable {
            val articleId = articlePage.metadata.plusArticleId
            if (!articleId.isNullOrBlank()) {
                if (veldeTecSharingRepository.containsArticleId(articleId = articleId)) {
                    throw AlreadyConsumedException()
                }
            } else {
                val message =
                    "Can not consume gift sharing code because article is not PLUS article"
                Logger.log(message)
                throw NotPlusArticleException()
            }
        }

    /**
     * Repeats the blank-id check so a non-null id is available for the parameters. Example: id
     * "a1" and a page URL containing sharingPlus=xyz yield parameters ("a1", "xyz").
     */
    private fun extractParametersForArticle(articlePage: ArticleContentPage, path: String) =
        articlePage.metadata.plusArticleId.let {
            if (it.isNullOrBlank()) {
                val message =
                    "Can not consume gift sharing code because article is not PLUS article"
                Logger.log(message)
                throw NotPlusArticleException()
            }

            val sharingCode = extractSharingCode(path)

            // A URL that fails to parse, a missing sharingPlus parameter, and an empty or blank
            // value all fall into the else branch.
            when {
                !sharingCode.isNullOrBlank() -> ConsumeVeldeTecParameters(it, sharingCode)
                else -> {
                    val message =
                        "Can not consume sharing code because sharing code is NOT present in the path"
                    Logger.log(message)
                    throw MissingSharingCodeException()
                }
            }
        }

    // Reads the "sharingPlus" query parameter from the page URL built for the path.
    private fun extractSharingCode(path: String) =
        urlProvider.buildPageUrl(path).toHttpUrlOrNull()?.queryParameter("sharingPlus")

    /**
     * Any error from this call clears the gifted flag through onErrorReturn.
     */
    private fun consumeVeldeTec(articleId: String, sharingCode: String) =
        veldeTecSharingRepository.createSharingLink(articleId, sharingCode)

    /**
     * Mutates the passed page and returns that same instance, not a copy.
     */
    private fun markConsumedOnError(articlePage: ArticleContentPage, err: Throwable) =
        articlePage.apply { isGifted = err is AlreadyConsumedException }

    private fun markConsumed(articlePage: ArticleContentPage) =
        articlePage.apply { isGifted = true }

    data class ConsumeVeldeTecParameters(
        val articleId: String,
        val sharingCode: String
    )

    companion object
}
