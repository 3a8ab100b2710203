package app.ui.nav

/** Interface for an entity that can be dismissed. */
interface Dismissible {
    /**
     * Asks the implementing entity to dismiss itself.
     */
    fun dismiss()
}
