/*
 * Builds the gift-article sharing settings from two separate build properties: the FAQ page by
 * edition language and the API base URL by environment.
 */
package app.config4

import app.config.Environment
import app.config.Language
import buildinfo.Configuration.Build
import buildinfo.Configuration.GiftArticleSharing
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Gift-article sharing: its API per environment and its FAQ page in the edition's language.
 */
class SharingConfigFactory {
    /**
     * Only the API URL goes through serverUrl, so setting the system property never redirects the
     * FAQ link.
     */
    fun create(buildConfiguration: Build): GiftArticleSharing = GiftArticleSharing(
        faqUrl = when (buildConfiguration.language) {
            Language.FRENCH -> "https://www.newsportal.example/fr/services/faq-partager-article.html"
            Language.GERMAN -> "https://www.newsportal.example/services/faq-artikel-verschenken.html"
        }.toHttpUrl(),
        giftArticleSharingApiBaseUrl = serverUrl(
            when (buildConfiguration.environment) {
                Environment.PRODUCTION -> "https://gift.ws.newsportal.example/"
                Environment.STAGING -> "https://gift.stg.ws.newsportal.example/"
            }
        ).toHttpUrl(),
    )
}
