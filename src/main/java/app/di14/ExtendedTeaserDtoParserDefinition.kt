/*
 * Builds an ExtendedTeaserDtoParser with the same four dependencies as the article and module
 * parsers: commercial, image, link and video DTO parsers, each resolved from the scope without a
 * qualifier.
 */
package app.di14

import content.parser.ExtendedTeaserDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExtendedTeaserDtoParserDefinition : (Scope, ParametersHolder) -> ExtendedTeaserDtoParser {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExtendedTeaserDtoParser {
        // Parameters passed to this definition are not forwarded to any lookup.
        return ExtendedTeaserDtoParser(
                commercialDtoParser = scope.get(qualifier = null, parameters = null),
                imageDtoParser = scope.get(qualifier = null, parameters = null),
                linkDtoParser = scope.get(qualifier = null, parameters = null),
                videoDtoParser = scope.get(qualifier = null, parameters = null)
        )
    }
}
