package app.di14

import app.version3.RequirementsParser
import so0.ParametersHolder
import vo0.Scope

/**
 * Returns a new RequirementsParser on every resolution; no inputs used.
 */
object EmptyFactoryDefinition : (Scope, ParametersHolder) -> RequirementsParser {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RequirementsParser {
        return RequirementsParser()
    }
}
