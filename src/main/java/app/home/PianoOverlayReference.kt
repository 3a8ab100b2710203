/*
 * File-private function type consuming a Piano ShowTemplate event and returning Unit.
 */
package app.home

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

private typealias PianoOverlayReference = (Event<ShowTemplate>) -> Unit
