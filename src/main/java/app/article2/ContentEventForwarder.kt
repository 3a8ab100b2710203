package app.article2

import io.reactivex.rxjava3.subjects.Subject
import app.ui.nav.WidgetListViewModel

// synthetic class from a bound callable reference
private class ContentEventForwarder(private val receiver: Any) : (WidgetListViewModel) -> Unit {
    /**
     * The unchecked cast assumes an Subject of WidgetListViewModel, so a mismatch fails only when
     * used.
     */
    override fun invoke(p1: WidgetListViewModel) {
        @Suppress("UNCHECKED_CAST")
        (receiver as Subject<WidgetListViewModel>).onNext(p1)
    }
}
