/*
 * Builds an ArticleDtoParser for Koin from four sub-parsers, for commercial, image, link and video
 * data, each resolved from the requesting scope by type.
 */
package app.di14

import content.parser.ArticleDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ArticleDtoParserDefinition : (Scope, ParametersHolder) -> ArticleDtoParser {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ArticleDtoParser {
        // Incoming parameters are not forwarded, and every dependency is looked up without a
        // qualifier.
        return ArticleDtoParser(
                commercialDtoParser = scope.get(qualifier = null, parameters = null),
                imageDtoParser = scope.get(qualifier = null, parameters = null),
                linkDtoParser = scope.get(qualifier = null, parameters = null),
                videoDtoParser = scope.get(qualifier = null, parameters = null)
        )
    }
}
