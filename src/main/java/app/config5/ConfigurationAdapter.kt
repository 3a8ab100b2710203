package app.config5

import buildinfo.Configuration
import app.config.Language
import article.meta.ArticleMetadata
import okhttp3.HttpUrl

class ConfigurationAdapter(
    private val configuration: Configuration
) {
    /**
     * Each getter reads configuration on every call, so values are never cached.
     */
    fun createSettingsProvider(): ArticleMetadata = object : ArticleMetadata {
        override fun getId(): String = configuration.url.d()
        override fun isSponsored(): Boolean = configuration.build.f()
        override fun isLocked(): Boolean = configuration.logging.a()
        override fun getSlug(): String = configuration.melsaTo.a()
        override fun getUrl(): String = configuration.url.n()
        // Every getBadge call returns a new object whose properties also read configuration on
        // each access.
        override fun getBadge(): ArticleMetadata.ArticleBadge = createAccountProvider()
        override fun getLanguage(): Language = configuration.build.c()
    }

    private fun createAccountProvider(): ArticleMetadata.ArticleBadge =
            object : ArticleMetadata.ArticleBadge {
                override val label: String
                    get() = configuration.seldaTo.b()
                override val icon: HttpUrl
                    get() = configuration.seldaTo.a()
                override val isVisible: Boolean
                    get() = configuration.featureFlags.a()
            }
}
