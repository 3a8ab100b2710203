/*
 * Carries a list of TextValue caption entries as a PlayerEvent.
 */
package player.event

import app.player.track.TextValue

data class PlayerCaptionsTextEvent(
    val captionTexts: List<TextValue>
) : PlayerEvent
