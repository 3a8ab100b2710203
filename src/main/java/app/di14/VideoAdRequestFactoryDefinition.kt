package app.di14

import app.adconfig.VideoAdRequestFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory that supplies the VideoAdRequestFactory instance.
 */
internal object VideoAdRequestFactoryDefinition : (Scope, ParametersHolder) -> VideoAdRequestFactory {
    /**
     * The wrapped dependency is resolved unqualified; it must not resolve back to this same type,
     * or lookup would recurse.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoAdRequestFactory {
        return VideoAdRequestFactory(
                videoAdRequestFactory = scope.get(qualifier = null, parameters = null)
        )
    }
}
