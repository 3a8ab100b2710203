package tvplayer.events

/**
 * One ad break of a video; position says where it plays ("pre", "mid" or "post" roll, as the
 * player reports it).
 */
data class AdBreak(val position: String)
