package app.ui.nav

/** Interface representing a view that can display overlay messages and adjust its vertical position. */
interface OverlayView2 {
    /**
     * Sets the vertical translation of the view.
     *
     * @param translationY the vertical translation in pixels
     */
    fun setTranslationY(translationY: Float)

    /**
     * Displays a message to the user.
     *
     * @param message the message to be displayed
     */
    fun showMessage(message: String)
}
