package app.article2

import gm0.b_2
import app.ui.nav.WidgetView

// synthetic class from a bound callable reference
private class PageEventObserver(private val receiver: Any) : (WidgetView) -> Unit {
    /**
     * The unchecked cast assumes a b_2 of WidgetView, so a mismatch fails only when used.
     */
    override fun invoke(p1: WidgetView) {
        @Suppress("UNCHECKED_CAST")
        (receiver as b_2<WidgetView>).onNext(p1)
    }
}
