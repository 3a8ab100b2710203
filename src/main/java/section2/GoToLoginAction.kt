/*
 * SectionAction compared by value that bundles a loginCase, a source and nullable Metadata.
 */
package section2

import ch.blick.news.news.data.page.Metadata

data class GoToLoginAction(
    val loginCase: String, val metadata: Metadata?, val source: String
) : SectionAction
