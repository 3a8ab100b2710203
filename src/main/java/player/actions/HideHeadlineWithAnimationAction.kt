/*
 * Player action to hide the headline, animated over duration.
 */
package player.actions

data class HideHeadlineWithAnimationAction(
    val duration: Long,
) : PlayerAction
