/*
 * Builds a TeaserListParser from three teaser parsers, standard horizontal, standard vertical and
 * standard vertical video, each resolved by type from the requesting scope.
 */
package app.di14

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import teasers.TeaserListParser

internal object TeaserListParserDefinition : (Scope, ParametersHolder) -> TeaserListParser {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TeaserListParser {
        // If any of the three types has no registration, Koin cannot resolve it and building this
        // parser fails.
        return TeaserListParser(
                teaserStandardHorizontalDtoParser = scope.get(qualifier = null, parameters = null),
                teaserStandardVerticalDtoParser = scope.get(qualifier = null, parameters = null),
                teaserStandardVerticalVideoDtoParser = scope.get(qualifier = null, parameters = null)
        )
    }
}
