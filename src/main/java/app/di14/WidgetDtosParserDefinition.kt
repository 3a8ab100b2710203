/*
 * Builds a WidgetDtosParser from a widget DTO parser factory and a widget kind parser, both
 * resolved from the requesting scope without a qualifier, and ignores the incoming parameters.
 */
package app.di14

import app.page.dto.WidgetDtosParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WidgetDtosParserDefinition : (Scope, ParametersHolder) -> WidgetDtosParser {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WidgetDtosParser {
        return WidgetDtosParser(
                widgetDtoParserFactory = scope.get(qualifier = null, parameters = null),
                widgetKindParser = scope.get(qualifier = null, parameters = null)
        )
    }
}
