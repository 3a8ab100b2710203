/*
 * Scroll command that carries only the target position.
 */
package app.scroll

data class SmoothScrollToPositionAction(
    val position: Int,
) : ScrollAction
