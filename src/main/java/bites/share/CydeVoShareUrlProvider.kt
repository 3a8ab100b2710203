package bites.share

import bn0.v_2

/**
 * Provides a full URL for a Bites Fastlane article.
 */
class CydeVoShareUrlProvider(
    private val cydeVoUrmParametersProvider: CydeVoUrmParametersProvider,
    private val shareBaseUrl: v_2
) {

    fun getArticleUrl(articleId: String): v_2 {
        return shareBaseUrl.appendArticleId(articleId)
    }

    /**
     * UTM parameters are appended first and the article id last, so bid always follows the
     * tracking query.
     */
    fun buildShareUrl(applicationPackageName: String, articleId: String): v_2 {
        return shareBaseUrl.k()
            .apply {
                val utmParameters = cydeVoUrmParametersProvider.getUtmParameters(applicationPackageName)
                utmParameters.forEach {
                    g(it.key, it.value)
                }
            }
            .h()
            .appendArticleId(articleId)
    }

    companion object {
        /**
         * Adds the article id as a bid= query entry on a copy of the receiver.
         */
        fun v_2.appendArticleId(articleId: String): v_2 {
            return k()
                .k("bid=$articleId")
                .h()
        }
    }
}
