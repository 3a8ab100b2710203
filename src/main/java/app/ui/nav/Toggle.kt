package app.ui.nav

/**
 * Interface for a toggle that provides an active state.
 */
interface Toggle {
    /**
     * Gets the current active state of the toggle.
     *
     * @return true if the toggle is active, false otherwise.
     */
    fun isEnabled():Boolean
}
