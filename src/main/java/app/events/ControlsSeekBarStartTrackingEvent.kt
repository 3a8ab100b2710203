package app.events

/**
 * The user put a finger on the controls' seek bar; a ControlsSeekBarStopTrackingEvent follows.
 */
object ControlsSeekBarStartTrackingEvent : AppEvent
