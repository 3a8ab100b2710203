/*
 * Koin definition that wraps the scope's EmbedUrlProvider in a new UrlQueryParamsProvider. The
 * caller's parameters are never read.
 */
package app.di18

import app.hero.EmbedUrlProvider
import app.hero.UrlQueryParamsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UrlQueryParamsProviderDefinition : (Scope, ParametersHolder) -> UrlQueryParamsProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UrlQueryParamsProvider {
        return UrlQueryParamsProvider(scope.get<EmbedUrlProvider>(null, null))
    }
}
