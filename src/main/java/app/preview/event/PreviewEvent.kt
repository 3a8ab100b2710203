/*
 * Sealed AppEvent subtype, so all implementations must live in this package and module.
 */
package app.preview.event

import app.events.AppEvent

sealed interface PreviewEvent : AppEvent
