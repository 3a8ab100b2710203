/*
 * Event raised on an accept-all-cookies click, holding the presenter it came from; equality and
 * hash rest only on that presenter, so two such events from one presenter compare equal.
 */
package app.melsato.events

class MelsaToAcceptAllCookiesClickEvent(private val viewModel: FormWidgetPresenter) : MelsaToEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MelsaToAcceptAllCookiesClickEvent) return false

        if (viewModel != other.viewModel) return false

        return true
    }

    override fun hashCode(): Int {
        return viewModel.hashCode()
    }

    override fun toString(): String {
        return "MelsaToAcceptAllCookiesClickEvent(viewModel=$viewModel)"
    }
}
