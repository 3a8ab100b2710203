package viewmodel

/**
 * What the search's login overlay shows and does: the "more about" text (HTML) beside its login
 * button, and what a tap on the button or on that text starts.
 */
interface SearchLoginOverlayViewModel {
    val loginMoreAboutHtml: String?

    fun onLoginClicked()

    fun onLoginMoreAboutClicked()
}
