/*
 * Builds a PlayerEventBridge by resolving six collaborators from the calling Koin scope and
 * passing them by name. The object has the same function shape as a Koin definition, so it can be
 * registered directly. The definition parameters are ignored. A lookup fails if the scope has no
 * matching definition, and the cast fails if the lookup yields another type.
 */
package app.di13

import io.reactivex.rxjava3.core.Scheduler
import metadata.MetadataParser
import player.bridge.PlayerEventBridge
import player.ui.config.ImaAdvertisingConfigFactory
import player.ui.config.ImaDaiSettingsFactory
import player.ui.config.JwControlBarLocator
import player.ui.config.StreamTypeResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory for [PlayerEventBridge]. */
object ArticleSyncFactory : Function2<Scope, ParametersHolder, PlayerEventBridge> {
    /**
     * Schedulers are told apart by name qualifier across these factories, so the "uiScheduler"
     * qualifier is what selects the UI scheduler here rather than another Scheduler definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlayerEventBridge =
        PlayerEventBridge(
            imaAdvertisingConfigProvider = scope.get(ImaAdvertisingConfigFactory::class, null, null) as ImaAdvertisingConfigFactory,
            imaDaiSettingsProvider = scope.get(ImaDaiSettingsFactory::class, null, null) as ImaDaiSettingsFactory,
            jwControlBarViewModelProvider = scope.get(JwControlBarLocator::class, null, null) as JwControlBarLocator,
            liveMetadataParser = scope.get(MetadataParser::class, null, null) as MetadataParser,
            uiScheduler = scope.get(Scheduler::class, org.koin.core.qualifier.named("uiScheduler"), null) as Scheduler,
            videoTypeProvider = scope.get(StreamTypeResolver::class, null, null) as StreamTypeResolver,
        )
}
