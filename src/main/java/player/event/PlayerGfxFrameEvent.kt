package player.event

import app.texttrack.TextCue

/** A graphics cue carried in the stream's timed metadata. */
data class PlayerGfxFrameEvent(
    val cue: TextCue
) : PlayerEvent
