package playback.events

/**
 * Sealed, so a when over player events can list every case without an else branch.
 */
sealed interface PlayerEvent {
    /** True for the event of the player reaching its end state. */
    val isEnded: Boolean
        get() = this === PlaybackEndedEvent

    /** True for the event of the player becoming ready to play. */
    val isReady: Boolean
        get() = this === PlaybackReadyEvent
}
