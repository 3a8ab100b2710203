package app.config4

import app.config.Language
import buildinfo.Configuration.Build
import buildinfo.Configuration.Commenting
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Commenting is on in both editions; its FAQ page is in the edition's language.
 */
class CommentsConfigFactory {
    fun create(buildConfiguration: Build): Commenting = Commenting(
        faqUrl = when (buildConfiguration.language) {
            Language.FRENCH -> "https://www.newsportal.example/fr/services/faq-commentaires.html"
            Language.GERMAN -> "https://www.newsportal.example/services/faq-kommentare.html"
        }.toHttpUrl(),
        isEnabled = true,
    )
}
