package app.di14

import versioncheck.VersionRequirementsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Wraps a single dependency inferred from the VersionRequirementsUseCase constructor.
 */
object WrapperDefinition : (Scope, ParametersHolder) -> VersionRequirementsUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VersionRequirementsUseCase {
        return VersionRequirementsUseCase(scope.get())
    }
}
