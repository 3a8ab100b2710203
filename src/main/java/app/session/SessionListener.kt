package app.session

/**
 * Listener responsible for processing session on different application phases
 */

interface SessionListener {
    /**
     * Callback activated when listener called to start processing
     */
    fun start()

    /**
     * Callback activated when application goes to background
     */
    fun pause()

    /**
     * Callback activated when application returns to foreground
     */
    fun resume()

    /**
     * Standard goal to check if instance is active
     */
    fun isActive(): Boolean

    /**
     * Callback activated when we no longer need to track user activity
     */
    fun stop()
}
