/*
 * SectionAction that holds nullable Metadata and a nullable title, either of which may be absent.
 */
package section2

import ch.blick.news.news.data.page.Metadata

data class GoToLoginFromSectionAction(val metadata: Metadata?, val title: String?) : SectionAction
