/*
 * Koin definition that builds a VideoAdKeywordsProvider and resolves its ad page type provider
 * from the scope by type, with no qualifier and no parameters.
 */
package app.di14

import app.ads2.VideoAdKeywordsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VideoAdKeywordsProviderDefinition : (Scope, ParametersHolder) -> VideoAdKeywordsProvider {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): VideoAdKeywordsProvider =
        VideoAdKeywordsProvider(
            adPageTypeProvider = scope.get(qualifier = null, parameters = null),
        )
}
