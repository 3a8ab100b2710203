/*
 * Holds one item's display text and the Link it points to.
 */
package zentelio

import app.net.target.Link

data class EvneViaItem(
    val link: Link,
    val text: String
)
