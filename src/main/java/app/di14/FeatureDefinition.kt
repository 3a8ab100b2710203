/*
 * Builds a PageDtoParser from an image DTO parser, a widget component provider and a widget kind
 * parser, each resolved by class from the Koin scope, and ignores the parameters.
 */
package app.di14

import app.adconfig.WidgetComponentProvider
import app.image.dto.ImageDtoParser
import app.page.remote.PageDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import widget.kind.WidgetKindParser

object FeatureDefinition : (Scope, ParametersHolder) -> PageDtoParser {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PageDtoParser {
        return PageDtoParser(
            scope.get(ImageDtoParser::class),
            scope.get(WidgetComponentProvider::class),
            scope.get(WidgetKindParser::class)
        )
    }
};
