package app.adplayer

/**
 * Override switch for the player page source.
 */
object AdPlayerConfig {
    // When set, this URL is loaded instead of the player HTML content
    val url: String? = null
}
