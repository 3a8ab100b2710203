/*
 * Koin definition for a VideoSubscriptionBlocker that combines one value supplied by the caller
 * with three scope lookups: AppComponents, ResourceProvider and SubscriptionRepository.
 */
package app.di18

import app.resources.ResourceProvider
import app.ui.nav.AppComponents
import app.ui.nav.MetadataHolder
import org.koin.core.parameter.ParametersHolder
import subscription.SubscriptionRepository
import org.koin.core.scope.Scope

object PageSessionDefinition : (Scope, ParametersHolder) -> app.zenverix.VideoSubscriptionBlocker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): app.zenverix.VideoSubscriptionBlocker {
        // The MetadataHolder must be passed as positional parameter 0 when this is resolved. It is
        // the only per-call input, so each call can carry its own holder.
        val metaData = parameters.get<MetadataHolder>(0)
        return app.zenverix.VideoSubscriptionBlocker(
            configuration = scope.get<AppComponents>(null, null),
            metadataProvider = metaData,
            resourcesProvider = scope.get<ResourceProvider>(null, null),
            subscriptionRepository = scope.get<SubscriptionRepository>(null, null)
        )
    }
}
