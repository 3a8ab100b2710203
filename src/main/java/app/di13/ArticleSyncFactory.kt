package app.di13

import io.reactivex.rxjava3.core.Scheduler
import metadata.MetadataParser
import player.bridge.PlayerEventBridge
import player.ui.config.ImaAdvertisingConfigFactory
import player.ui.config.ImaDaiSettingsFactory
import player.ui.config.JwControlBarLocator
import player.ui.config.StreamTypeResolver
import so0.a_2
import vo0.c_2

/** Factory for [PlayerEventBridge]. */
object ArticleSyncFactory : Function2<c_2, a_2, PlayerEventBridge> {
    /**
     * Every dependency comes from the scope; the scheduler is looked up under the "uiScheduler"
     * qualifier, so an unqualified scheduler binding would not satisfy it. Each result is cast, so
     * a binding of another type fails here.
     */
    override fun invoke(scope: c_2, parameters: a_2): PlayerEventBridge =
        PlayerEventBridge(
            imaConfigFactory = scope.i(ImaAdvertisingConfigFactory::class, null, null) as ImaAdvertisingConfigFactory,
            imaDaiSettingsFactory = scope.i(ImaDaiSettingsFactory::class, null, null) as ImaDaiSettingsFactory,
            jwControlBarLocator = scope.i(JwControlBarLocator::class, null, null) as JwControlBarLocator,
            metadataParser = scope.i(MetadataParser::class, null, null) as MetadataParser,
            scheduler = scope.i(Scheduler::class, to0.b_2.b("uiScheduler"), null) as Scheduler,
            streamTypeResolver = scope.i(StreamTypeResolver::class, null, null) as StreamTypeResolver,
        )
}
