package app.video.zattoo

/** Consent was given: the view hides its consent view and shows the player. */
object HideConsentViewAction : VideoZattooEvent
