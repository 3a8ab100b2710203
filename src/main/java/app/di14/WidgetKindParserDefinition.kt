/*
 * Koin definition that constructs a WidgetKindParser with no dependencies; neither the scope nor
 * the parameters are read.
 */
package app.di14

import widget.kind.WidgetKindParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WidgetKindParserDefinition : (Scope, ParametersHolder) -> WidgetKindParser {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): WidgetKindParser =
        WidgetKindParser()
}
