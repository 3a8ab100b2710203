package app.video.zattoo

/** No consent (or it was withdrawn): the view shows its consent view instead of the player. */
object ShowConsentViewAction : VideoZattooEvent
