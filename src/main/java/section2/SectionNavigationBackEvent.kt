/*
 * SectionViewModelEvent that wraps a nullable screenResult, so it may carry no result at all.
 */
package section2

import section.SectionViewModelEvent as SectionEvent

import ch.blick.news.news.interfaces.BlickScreenResult

data class SectionNavigationBackEvent(val screenResult: BlickScreenResult?) : SectionEvent
