/*
 * Pairs an IAB category id with its display text.
 */
package app.content

data class IabCategory(val id: String, val text: String)
