package playerevent

/** The preview player failed; errorType and extraCode are the what and extra codes the media player reported. */
data class PlayerError(val errorType: Int, val extraCode: Int) : PlayerEvent
