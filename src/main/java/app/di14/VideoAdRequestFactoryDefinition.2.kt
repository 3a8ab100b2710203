package app.di14

import app.ads.AdSdk
import app.ads2.VideoAdRequestFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Wires the request factory; the ad manager is the AdSdk object, not a scoped instance.
 */
object VideoAdRequestFactoryDefinition : (Scope, ParametersHolder) -> VideoAdRequestFactory {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): VideoAdRequestFactory =
        VideoAdRequestFactory(
            adChannelProvider = scope.get(qualifier = null, parameters = null),
            adManager = AdSdk,
            adKeywordsProvider = scope.get(qualifier = null, parameters = null),
        )
}
