package app.share

import app.event.Action

/**
 * Sealed, so a when over these events can be made exhaustive.
 */
sealed interface ShareSheetEvent : Action
