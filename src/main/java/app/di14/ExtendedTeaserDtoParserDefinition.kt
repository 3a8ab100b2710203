package app.di14

import content.parser.ExtendedTeaserDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ExtendedTeaserDtoParser from brand label, image, link and video parsers, each resolved
 * unqualified from the scope.
 */
internal object ExtendedTeaserDtoParserDefinition : (Scope, ParametersHolder) -> ExtendedTeaserDtoParser {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExtendedTeaserDtoParser {
        return ExtendedTeaserDtoParser(
                brandLabelParser = scope.get(qualifier = null, parameters = null),
                imageDtoParser = scope.get(qualifier = null, parameters = null),
                linkParser = scope.get(qualifier = null, parameters = null),
                videoParser = scope.get(qualifier = null, parameters = null)
        )
    }
}
