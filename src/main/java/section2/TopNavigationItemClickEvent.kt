/*
 * SectionViewModelEvent compared by value that pairs a Link with its text string.
 */
package section2

import section.SectionViewModelEvent as SectionEvent

import app.net.target.Link

data class TopNavigationItemClickEvent(
    val link: Link,
    val text: String
) : SectionEvent
