package app.seldato.model

/**
 * Defines a cue and its time period.
 *
 * @property startTimeInMs Cue start time
 * @property endTimeInMs Cue end time
 */
sealed interface TimedCue {
    /**
     * Nothing here enforces that the start time precedes the end time.
     */
    val startTimeInMs: Long
    val endTimeInMs: Long
}
