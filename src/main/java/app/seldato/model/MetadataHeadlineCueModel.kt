package app.seldato.model

/**
 * Defines a headline metadata cue.
 *
 * @property endTimeInMs Cue end time
 * @property headline Cue headline
 * @property startTimeInMs Cue start time
 */
data class MetadataHeadlineCueModel(
    override val endTimeInMs: Long,
    val headline: String,
    override val startTimeInMs: Long
) : TimedCue
