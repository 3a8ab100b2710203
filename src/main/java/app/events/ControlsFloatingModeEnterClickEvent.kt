package app.events

/**
 * Click on the controls' button that moves the player into the floating window.
 */
object ControlsFloatingModeEnterClickEvent : AppEvent
