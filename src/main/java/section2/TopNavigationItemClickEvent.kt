package section2

import app.net.target.Link

/**
 * Pairs the link with its display text for the clicked item.
 */
data class TopNavigationItemClickEvent(
    val link: Link,
    val text: String
) : SectionEvent
