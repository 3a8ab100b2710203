package app.piano.di

import app.widgets.WidgetPresenterFactory
import so0.a_2
import piano.widget.WidgetPresenterSource
import vo0.c_2

internal object SqFactory :
    (c_2, a_2) -> WidgetPresenterSource {
    override fun invoke(
        p1: c_2,
        p2: a_2
    ): WidgetPresenterSource {
        // Depends on a WidgetPresenterFactory binding registered outside this module.
        return WidgetPresenterSource(
            p1.i(WidgetPresenterFactory::class, null, null)
        )
    }
}
