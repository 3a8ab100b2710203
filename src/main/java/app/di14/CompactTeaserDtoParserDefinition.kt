/*
 * Supplies Koin with a CompactTeaserDtoParser assembled from image, link and video DTO parsers,
 * each resolved by type from the requesting scope.
 */
package app.di14

import content.parser.CompactTeaserDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CompactTeaserDtoParserDefinition : (Scope, ParametersHolder) -> CompactTeaserDtoParser {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CompactTeaserDtoParser {
        // Unlike the article, extended teaser and module parsers, this parser is given no
        // commercial DTO parser.
        return CompactTeaserDtoParser(
                imageDtoParser = scope.get(qualifier = null, parameters = null),
                linkDtoParser = scope.get(qualifier = null, parameters = null),
                videoDtoParser = scope.get(qualifier = null, parameters = null)
        )
    }
}
