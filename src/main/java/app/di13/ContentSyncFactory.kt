/*
 * Builds a RecommendationsViewModelFactory from a density converter, the VideoItemViewModelFactory
 * type that CombinedFetcherFactory builds, and the UI scheduler. All three come from the scope, so
 * their definitions must be reachable wherever this one is resolved.
 */
package app.di13

import app.di.RecommendationsViewModelFactory
import app.di.VideoItemViewModelFactory
import display.DensityConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import io.reactivex.rxjava3.core.Scheduler

/** Factory for [RecommendationsViewModelFactory]. */
object ContentSyncFactory : Function2<Scope, ParametersHolder, RecommendationsViewModelFactory> {
    /**
     * The general VideoItemViewModelFactory is passed under the name
     * recommendationsItemViewModelFactory, and the scheduler is selected by the "uiScheduler"
     * qualifier.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RecommendationsViewModelFactory =
        RecommendationsViewModelFactory(
            dpPxConverter = scope.get(DensityConverter::class, null, null) as DensityConverter,
            recommendationsItemViewModelFactory = scope.get(VideoItemViewModelFactory::class, null, null) as VideoItemViewModelFactory,
            uiScheduler = scope.get(Scheduler::class, org.koin.core.qualifier.named("uiScheduler"), null) as Scheduler,
        )
}
