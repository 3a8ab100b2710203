package app.di14

import content.parser.TeaserDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds TeaserDtoParser; the promo parser it resolves is the one supplied by PromoDtoParserDefinition when
 * that is registered.
 */
internal object TeaserDtoParserDefinition : (Scope, ParametersHolder) -> TeaserDtoParser {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TeaserDtoParser {
        return TeaserDtoParser(
                imageDtoParser = scope.get(qualifier = null, parameters = null),
                linkDtoParser = scope.get(qualifier = null, parameters = null),
                promoDtoParser = scope.get(qualifier = null, parameters = null)
        )
    }
}
