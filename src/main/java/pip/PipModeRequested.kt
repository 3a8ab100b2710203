package pip

/**
 * The floating player asks the activity to enter picture-in-picture mode.
 */
object PipModeRequested
