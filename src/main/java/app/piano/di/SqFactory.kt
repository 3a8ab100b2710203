/*
 * Creates a WidgetPresenterSource that wraps the WidgetPresenterFactory from the scope; the
 * binding is Factory kind, so each get produces a new source.
 */
package app.piano.di

import app.widgets.WidgetPresenterFactory
import org.koin.core.parameter.ParametersHolder
import piano.widget.WidgetPresenterSource
import org.koin.core.scope.Scope

internal object SqFactory :
    (Scope, ParametersHolder) -> WidgetPresenterSource {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): WidgetPresenterSource {
        return WidgetPresenterSource(
            p1.get(WidgetPresenterFactory::class, null, null)
        )
    }
}
