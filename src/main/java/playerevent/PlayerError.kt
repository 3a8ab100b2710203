package playerevent

/** The preview player failed; what and extra are the codes the media player reported. */
data class PlayerError(val what: Int, val extra: Int) : PlayerEvent
