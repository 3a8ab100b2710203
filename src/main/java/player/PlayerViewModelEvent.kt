/*
 * Marker type for events that the player view model emits as app events.
 */
package player

import app.events.AppEvent

interface PlayerViewModelEvent : AppEvent
