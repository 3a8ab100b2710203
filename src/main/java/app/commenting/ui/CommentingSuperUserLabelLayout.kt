/*
 * Holds whether the super user label shows and its text, which may be null.
 */
package app.commenting.ui

internal data class CommentingSuperUserLabelLayout(
    val isVisible: Boolean,
    val text: String?
)
