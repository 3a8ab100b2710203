/*
 * Holds a reaction's count and whether it is currently active.
 */
package app.commenting.ui

internal data class CommentingReactionLayout(
    val count: Int,
    val isActive: Boolean
)
