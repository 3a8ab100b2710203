/*
 * Returns a new PromoDtoParser, which needs no dependencies, so the scope and parameters are not
 * consulted.
 */
package app.di14

import content.parser.PromoDtoParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PromoDtoParserDefinition : (Scope, ParametersHolder) -> PromoDtoParser {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PromoDtoParser {
        return PromoDtoParser()
    }
}
