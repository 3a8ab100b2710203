package playback.events

/**
 * Sealed, so a when over player events can list every case without an else branch.
 */
sealed interface PlayerEvent
