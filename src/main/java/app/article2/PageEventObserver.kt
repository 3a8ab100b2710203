package app.article2

import io.reactivex.rxjava3.subjects.PublishSubject
import app.ui.nav.WidgetView

// synthetic class from a bound callable reference
private class PageEventObserver(private val receiver: Any) : (WidgetView) -> Unit {
    /**
     * The unchecked cast assumes a PublishSubject of WidgetView, so a mismatch fails only when used.
     */
    override fun invoke(p1: WidgetView) {
        @Suppress("UNCHECKED_CAST")
        (receiver as PublishSubject<WidgetView>).onNext(p1)
    }
}
