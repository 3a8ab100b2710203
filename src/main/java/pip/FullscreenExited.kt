package pip

/**
 * The player left fullscreen: the container shows its page content again.
 */
object FullscreenExited
