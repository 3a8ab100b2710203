package app.seldato.model

/**
 * Defines a source metadata cue.
 *
 * @property endTimeInMs Cue end time
 * @property source Cue source
 * @property startTimeInMs Cue start time
 */
data class MetadataSourceCueModel(
    override val endTimeInMs: Long,
    val source: String,
    override val startTimeInMs: Long
) : TimedCue
