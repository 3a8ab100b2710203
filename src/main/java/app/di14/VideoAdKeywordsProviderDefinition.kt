package app.di14

import app.ads2.VideoAdKeywordsProvider
import so0.ParametersHolder
import vo0.Scope

/**
 * Builds the keywords provider; it shares the page type provider used by targeting.
 */
object VideoAdKeywordsProviderDefinition : (Scope, ParametersHolder) -> VideoAdKeywordsProvider {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): VideoAdKeywordsProvider =
        VideoAdKeywordsProvider(
            adPageTypeProvider = scope.get(qualifier = null, parameters = null),
        )
}
