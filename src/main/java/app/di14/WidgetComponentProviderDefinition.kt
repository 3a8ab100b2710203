/*
 * Assembles a WidgetComponentProvider from eight DTO parsers, for bites, dates, iab categories,
 * image crops, images, links, promos and widget kinds, each resolved from the requesting scope by
 * type.
 */
package app.di14

import app.adconfig.WidgetComponentProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WidgetComponentProviderDefinition : (Scope, ParametersHolder) -> WidgetComponentProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WidgetComponentProvider {
        // Every lookup has no qualifier and passes no parameters, so this definition's own
        // parameters never reach these parsers, and each parser type must be registered where this
        // scope can reach it.
        return WidgetComponentProvider(
                biteDtoParser = scope.get(qualifier = null, parameters = null),
                dateDtoParser = scope.get(qualifier = null, parameters = null),
                iabCategoryDtoParser = scope.get(qualifier = null, parameters = null),
                imageCropDtoParser = scope.get(qualifier = null, parameters = null),
                imageDtoParser = scope.get(qualifier = null, parameters = null),
                linkDtoParser = scope.get(qualifier = null, parameters = null),
                promoDtoParser = scope.get(qualifier = null, parameters = null),
                widgetKindParser = scope.get(qualifier = null, parameters = null)
        )
    }
}
