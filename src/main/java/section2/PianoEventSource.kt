/*
 * Declares a memberless interface that extends AppEvent, so its implementations are app events.
 */
package section2

import app.events.AppEvent

interface PianoEventSource : AppEvent
