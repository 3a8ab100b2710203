package app.di14

import app.adconfig.WidgetComponentProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds WidgetComponentProvider from eight unqualified parsers. Adding a parameter here needs a
 * matching scope binding, or resolution fails when this definition runs.
 */
internal object WidgetComponentProviderDefinition : (Scope, ParametersHolder) -> WidgetComponentProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WidgetComponentProvider {
        return WidgetComponentProvider(
                articleParser = scope.get(qualifier = null, parameters = null),
                formatValueParser = scope.get(qualifier = null, parameters = null),
                idTextParser = scope.get(qualifier = null, parameters = null),
                imageCropDtoParser = scope.get(qualifier = null, parameters = null),
                imageDtoParser = scope.get(qualifier = null, parameters = null),
                linkParser = scope.get(qualifier = null, parameters = null),
                promoDtoParser = scope.get(qualifier = null, parameters = null),
                widgetKindParser = scope.get(qualifier = null, parameters = null)
        )
    }
}
