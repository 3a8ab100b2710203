/*
 * Pairs an author id with the display name used for a clickable author.
 */
package authors

data class ClickableAuthorName(val id: String, val name: String)
