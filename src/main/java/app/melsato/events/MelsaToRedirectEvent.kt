/*
 * Event carrying a redirect reference string together with the presenter that raised it; only
 * reference can be read from outside.
 */
package app.melsato.events

class MelsaToRedirectEvent(val reference: String, private val viewModel: FormWidgetPresenter) : MelsaToEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MelsaToRedirectEvent) return false

        if (reference != other.reference) return false
        if (viewModel != other.viewModel) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both fields: hash = 31 * reference.hashCode() + viewModel.hashCode(), matching
        // equals over reference and presenter.
        var result = reference.hashCode()
        result = 31 * result + viewModel.hashCode()
        return result
    }

    override fun toString(): String {
        return "MelsaToRedirectEvent(reference=$reference, viewModel=$viewModel)"
    }
}
