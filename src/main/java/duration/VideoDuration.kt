package duration

/**
 * The length of a video in seconds. A livestream has no length; it keeps the player's marker value.
 */
sealed class VideoDuration {
    abstract val value: Int

    data class Finite(override val value: Int) : VideoDuration()

    data class Livestream(override val value: Int) : VideoDuration()
}
