/*
 * Creates a fresh RequirementsParser on every call without touching the scope or the parameters.
 */
package app.di14

import app.version3.RequirementsParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RequirementsParserDefinition : (Scope, ParametersHolder) -> RequirementsParser {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RequirementsParser {
        return RequirementsParser()
    }
}
