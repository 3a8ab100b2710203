/*
 * Builds article links by adding the article id as the bid query parameter to a fixed base URL.
 * For sharing, it first adds UTM parameters chosen by package name.
 */
package bites.share

import okhttp3.HttpUrl

/**
 * Provides a full URL for a Bites Fastlane article.
 */
class CydeVoShareUrlProvider(
    private val cydeVoUrmParametersProvider: CydeVoUrmParametersProvider,
    private val shareBaseUrl: HttpUrl
) {

    fun getArticleUrl(articleId: String): HttpUrl {
        return shareBaseUrl.appendArticleId(articleId)
    }

    fun buildShareUrl(applicationPackageName: String, articleId: String): HttpUrl {
        return shareBaseUrl.newBuilder()
            .apply {
                val utmParameters = cydeVoUrmParametersProvider.getUtmParameters(applicationPackageName)
                utmParameters.forEach {
                    addQueryParameter(it.key, it.value)
                }
            }
            .build()
            .appendArticleId(articleId)
    }

    companion object {
        /**
         * Adds bid as already-encoded text and appends it rather than replacing it, so a URL that
         * already has a bid gets a second one.
         */
        fun HttpUrl.appendArticleId(articleId: String): HttpUrl {
            return newBuilder()
                .addEncodedQueryParameter("bid", articleId)
                .build()
        }
    }
}
