/*
 * Builds a VersionRequirementMapper whose configuration and versionValidator come from the scope,
 * looked up by the types their constructor parameters declare.
 */
package app.di14

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import veltalin.VersionRequirementMapper

object VersionRequirementMapperDefinition : (Scope, ParametersHolder) -> VersionRequirementMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VersionRequirementMapper {
        return VersionRequirementMapper(
            configuration = scope.get(),
            versionValidator = scope.get()
        )
    }
}
