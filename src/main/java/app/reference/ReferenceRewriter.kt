package app.reference

import app.extensions.toLinkTarget
import app.hero.PathClassifier
import timber.log.Timber
import app.net.target.Link
import java.util.regex.Pattern

internal class ReferenceRewriter(
    private val pathTypeProvider: PathClassifier,
) {

    private fun isArticleReference(reference: String): Boolean {
        return reference.toLinkTarget() is Link.ArticleLink
    }

    /**
     * Check if there is content associated with this path.
     *
     * @param path the wanted path (e.g. /schweiz)
     * @return true if no page type is known for this path
     */
    private fun isUnresolved(path: String): Boolean {
        return pathTypeProvider.getPageType(path) == null
    }

    /**
     * Only article links with no known page type are rewritten, and the input is returned
     * unchanged otherwise.
     */
    fun rewrite(reference: String): String {
        var newReference = reference
        if (isArticleReference(reference) && isUnresolved(reference)) {
            buildIdPath(reference)?.let { newReference = it }
        }
        return newReference
    }

    /**
     * For example, "/news/story-id123.html/" becomes "/-id123.html". Returns null when the path
     * does not end in digits followed by ".html".
     */
    fun buildIdPath(path: String): String? {
        val matcher = articleIdPattern.matcher(path)

        if (matcher.find()) {
            // Group lookup failures are logged and the method falls through to return null, so it
            // never throws.
            try {
                val articleId = matcher.group(1)

                return "/-id$articleId.html"
            } catch (e: IllegalStateException) {
                Timber.e(e)
            } catch (e: IndexOutOfBoundsException) {
                Timber.e(e)
            }
        }

        return null
    }

    private companion object {
        // Captures the digits right before the trailing ".html" of a link as the article ID.
        private val articleIdPattern = Pattern.compile("^.*\\D+(\\d+)\\.html/?$")
    }
}
