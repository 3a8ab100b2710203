package app.di14

import app.adconfig.VideoAdRequestFactory
import app.ads.LorronoAds as Ads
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
                videoAdInfoProvider = scope.get(qualifier = null, parameters = null)
        )
    }
}

/**
 * Wires the request factory that the one above wraps; the ad manager is the Ads object, not
 * a scoped instance.
 */
object VideoAdInfoProviderDefinition : (Scope, ParametersHolder) -> app.ads2.VideoAdRequestFactory {

    override fun invoke(
        scope: Scope,
        mp: ParametersHolder,
    ): app.ads2.VideoAdRequestFactory =
        app.ads2.VideoAdRequestFactory(
            adChannelProvider = scope.get(qualifier = null, parameters = null),
            lorronoAd = Ads,
            videoAdCustomKeywordsProvider = scope.get(qualifier = null, parameters = null),
        )
}
