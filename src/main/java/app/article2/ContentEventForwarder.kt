package app.article2

import gm0.e_2
import app.ui.nav.WidgetListViewModel

// synthetic class from a bound callable reference
private class ContentEventForwarder(private val receiver: Any) : (WidgetListViewModel) -> Unit {
    /**
     * The unchecked cast assumes an e_2 of WidgetListViewModel, so a mismatch fails only when
     * used.
     */
    override fun invoke(p1: WidgetListViewModel) {
        @Suppress("UNCHECKED_CAST")
        (receiver as e_2<WidgetListViewModel>).onNext(p1)
    }
}
