package app.seldato.model

/**
 * Defines a metadata cue containing a name and its function.
 *
 * @property endTimeInMs Cue end time
 * @property function The function belonging to [name].
 * @property name The name shown in the cue.
 * @property startTimeInMs Cue start time
 */
data class MetadataNameAndFunctionCueModel(
    override val endTimeInMs: Long,
    val function: String,
    val name: String,
    override val startTimeInMs: Long
) : TimedCue
