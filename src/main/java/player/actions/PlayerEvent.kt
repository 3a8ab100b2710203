/*
 * Sealed player events, which are also AppEvent instances.
 */
package player.actions

import app.events.AppEvent

sealed interface PlayerEvent : AppEvent
