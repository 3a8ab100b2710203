package app.di14

import app.version5.VeltaLinRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Wraps a single dependency inferred from the VeltaLinRepository constructor.
 */
object WrapperDefinition : (Scope, ParametersHolder) -> VeltaLinRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VeltaLinRepository {
        return VeltaLinRepository(scope.get())
    }
}
