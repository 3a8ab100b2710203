/*
 * Produces a MetadataFactory with no constructor arguments, so the scope and parameters it
 * receives are unused.
 */
package app.di14

import app.hero.MetadataFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MetadataFactoryDefinition : (Scope, ParametersHolder) -> MetadataFactory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MetadataFactory {
        return MetadataFactory()
    }
}
