package article.meta

import app.config.Language
import okhttp3.HttpUrl

/**
 * Settings every web-based widget reads: id is the base URL its pages are resolved against.
 */
interface ArticleMetadata {
    val id: String
    val isSponsored: Boolean
    val isLocked: Boolean
    val slug: String
    val url: String
    val badge: ArticleBadge
    val language: Language

    interface ArticleBadge {
        val label: String
        val icon: HttpUrl
        val isVisible: Boolean
    }
}
