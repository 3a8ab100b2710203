/*
 * Groups the bite events under one sealed type that is also an AppEvent.
 */
package app.oblenix

import app.events.AppEvent

sealed interface BiteEvent : AppEvent
