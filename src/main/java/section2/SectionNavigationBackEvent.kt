package section2

import ch.blick.news.news.interfaces.BlickScreenResult

/**
 * screenResult may be null when navigating back with no result.
 */
data class SectionNavigationBackEvent(val screenResult: BlickScreenResult?) : SectionEvent
