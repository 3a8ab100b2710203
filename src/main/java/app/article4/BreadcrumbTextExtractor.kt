/*
 * Returns the whitespace-free title of the second breadcrumb, or of the only one when there is
 * just one; returns null when there are none.
 */
package app.article4

import ch.blick.news.news.data.page.Metadata

class BreadcrumbTextExtractor {

  private fun selectBreadcrumb(breadCrumbs: List<Metadata.Breadcrumb>) =
    when (breadCrumbs.size) {
      0 -> null
      1 -> breadCrumbs[0]
      else -> breadCrumbs[1]
    }

  /**
   * For example, " Sport News " becomes "SportNews".
   */
  private fun removeWhitespace(title: String) = title.trim().filter { !it.isWhitespace() }

  /**
   * Null metadata, null breadcrumbs and an empty list all give null.
   */
  fun extractBreadcrumbText(metadata: Metadata?) = metadata
    ?.breadcrumbs
    ?.let(::selectBreadcrumb)
    ?.let { breadCrumb -> removeWhitespace(breadCrumb.title) }
}
