/*
 * Immutable SectionViewModelEvent that pairs a path string with a title string and is compared by
 * value.
 */
package section2

import section.SectionViewModelEvent as SectionEvent

data class BottomNavigationItemSelectedEvent(
    val path: String,
    val title: String
) : SectionEvent
