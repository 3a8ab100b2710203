/*
 * Exposes a Configuration through the ArticleMetadata interface. Every property is a getter that
 * reads the wrapped configuration each time it is accessed, so nothing is copied or cached and
 * later changes to the configuration show through. The badge is built the same way, by a nested
 * object that also reads the configuration on each access.
 */
package app.config5

import buildinfo.Configuration
import app.config.Language
import article.meta.ArticleMetadata
import okhttp3.HttpUrl

class ConfigurationAdapter(
    private val configuration: Configuration
) {
    /**
     * Returns a new anonymous object on each call, and all of these objects read the same
     * configuration.
     */
    fun createSettingsProvider(): ArticleMetadata = object : ArticleMetadata {
        override val id: String get() = configuration.url.websiteBaseUrl
        override val isSponsored: Boolean get() = configuration.build.isDebug
        override val isLocked: Boolean get() = configuration.logging.isEnabled
        override val slug: String get() = configuration.melsaTo.projectId
        override val url: String get() = configuration.url.sportApiBaseUrl
        // Calls createAccountProvider on every read, so each access yields a fresh badge object;
        // compare badges by their values, not by identity.
        override val badge: ArticleMetadata.ArticleBadge get() = createAccountProvider()
        override val language: Language get() = configuration.build.language
    }

    private fun createAccountProvider(): ArticleMetadata.ArticleBadge =
            object : ArticleMetadata.ArticleBadge {
                override val label: String
                    get() = configuration.tvChannel.jwLicenseKey
                override val icon: HttpUrl
                    get() = configuration.tvChannel.chaptersApiBaseUrl
                override val isVisible: Boolean
                    get() = configuration.featureFlags.areVideoChaptersEnabled
            }
}
