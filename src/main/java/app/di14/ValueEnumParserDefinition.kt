/*
 * Koin definition that constructs a ValueEnumParser with no dependencies; neither the scope nor
 * the parameters are read.
 */
package app.di14

import app.enums.parser.ValueEnumParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ValueEnumParserDefinition : (Scope, ParametersHolder) -> ValueEnumParser {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): ValueEnumParser =
        ValueEnumParser()
}
