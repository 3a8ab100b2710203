/*
 * Rewrites paths the classifier marks as article pages into an id-based page path and returns
 * every other path as given.
 */
package article.path

import app.hero.PathClassifier
import app.links2.ReferenceParser

class ArticlePathResolver(
    private val articleIdParser: ReferenceParser,
    private val pathTypeProvider: PathClassifier
) {
    fun resolvePath(path: String): String {
        return if (pathTypeProvider.getPageType(path) == PathClassifier.PageType.ARTICLE) {
            toArticleIdPath(path)
        } else {
            path
        }
    }

    // Replaces the last path segment with the "id<articleId>.html" page name.
    fun toArticleIdPath(path: String): String {
        // If no article id can be parsed, the path is returned unchanged.
        val articleId = articleIdParser.parse(path) ?: return path

        // Blank segments are dropped, so "/news//world/story/" with parsed id 42 becomes
        // "/news/world/id42.html"; a path of only slashes is returned as is.
        val segments = path.split("/").filter { it.isNotBlank() }
        if (segments.isEmpty()) return path

        val parentPath = segments.dropLast(1)

        return if (parentPath.isEmpty()) {
            "/id$articleId.html"
        } else {
            val parentPathString = parentPath.joinToString("/")
            "/$parentPathString/id$articleId.html"
        }
    }
}
