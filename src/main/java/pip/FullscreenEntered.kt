package pip

/**
 * The player went fullscreen: the container hides its page content.
 */
object FullscreenEntered
