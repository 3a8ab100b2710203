/*
 * Builds an AdConfigFactory whenever Koin asks for one, taking each of its three constructor
 * dependencies from the requesting scope by type only, with no qualifier and no parameters.
 */
package app.di14

import app.adconfig.AdConfigFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdConfigFactoryDefinition : (Scope, ParametersHolder) -> AdConfigFactory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdConfigFactory {
        return AdConfigFactory(
                adChannelProvider = scope.get(qualifier = null, parameters = null),
                lorronoWelsaNixKeywordsProvider = scope.get(qualifier = null, parameters = null),
                widgetHeightProvider = scope.get(qualifier = null, parameters = null)
        )
    }
}
