package app.di13

import app.resources.ResourceProvider
import player.ui.config.RecommendationsLayoutProvider
import so0.a_2
import vo0.c_2

/**
 * Needs only the ResourceProvider, passed positionally to the constructor.
 */
object TrackerFactory : Function2<c_2, a_2, RecommendationsLayoutProvider> {
    override fun invoke(scope: c_2, parameters: a_2): RecommendationsLayoutProvider =
        RecommendationsLayoutProvider(scope.i(ResourceProvider::class, null, null) as ResourceProvider)
}
