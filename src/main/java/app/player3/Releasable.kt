package app.player3

/**
 * Indicates a class that can be released.
 */
interface Releasable {
    /**
     * Releases the resources held by the implementer.
     */
    fun release()
}
