package app.di14

import app.enums.parser.ValueEnumParser
import so0.ParametersHolder
import vo0.Scope

/**
 * Creates the value enum parser, which takes no dependencies from the scope.
 */
object ValueEnumParserDefinition : (Scope, ParametersHolder) -> ValueEnumParser {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): ValueEnumParser =
        ValueEnumParser()
}
