package app.seldato.model

/**
 * Defines a captions cue and its time period.
 *
 * @property captions Cue text
 * @property endTimeInMs Cue end time
 * @property startTimeInMs Cue start time
 */
data class CaptionsCueModel(
    val captions: String,
    val endTimeInMs: Long,
    val startTimeInMs: Long
)
