/*
 * Event for a more-info click, holding only the originating presenter; events from the same
 * presenter are equal and hash alike, since hashCode returns the presenter's hash.
 */
package app.melsato.events

class MelsaToCmpMoreInfoClickEvent(private val viewModel: FormWidgetPresenter) : MelsaToEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MelsaToCmpMoreInfoClickEvent) return false

        if (viewModel != other.viewModel) return false

        return true
    }

    override fun hashCode(): Int {
        return viewModel.hashCode()
    }

    override fun toString(): String {
        return "MelsaToCmpMoreInfoClickEvent(viewModel=$viewModel)"
    }
}
