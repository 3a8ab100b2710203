package app.home

import model.PianoTemplateEvent

/**
 * Function type for a handler that starts login from a template event.
 */
private typealias LoginFromPianoReference = (PianoTemplateEvent) -> Unit
