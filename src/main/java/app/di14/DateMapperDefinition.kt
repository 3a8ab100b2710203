/*
 * Returns a new DateMapper, which takes no dependencies, so the scope and parameters go unused.
 */
package app.di14

import app.mapping2.DateMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DateMapperDefinition : (Scope, ParametersHolder) -> DateMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DateMapper {
        return DateMapper()
    }
}
