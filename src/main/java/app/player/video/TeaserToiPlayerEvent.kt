/*
 * Sealed root of these player events, also an AppEvent, so matching is exhaustive.
 */
package app.player.video

import app.events.AppEvent

sealed interface TeaserToiPlayerEvent : AppEvent
