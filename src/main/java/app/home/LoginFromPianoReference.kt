/*
 * File-private function type that consumes a PianoTemplateEvent and returns Unit.
 */
package app.home

import piano.PianoTemplateEvent

private typealias LoginFromPianoReference = (PianoTemplateEvent) -> Unit
