package app.di13

import app.di.RecommendationsViewModelFactory
import app.di.VideoItemViewModelFactory
import display.DensityConverter
import io.reactivex.rxjava3.core.Scheduler
import so0.a_2
import vo0.c_2

/** Factory for [RecommendationsViewModelFactory]. */
object ContentSyncFactory : Function2<c_2, a_2, RecommendationsViewModelFactory> {
    /**
     * Depends on the VideoItemViewModelFactory binding, so that binding must be registered too;
     * the scheduler is the one qualified "uiScheduler".
     */
    override fun invoke(scope: c_2, parameters: a_2): RecommendationsViewModelFactory =
        RecommendationsViewModelFactory(
            densityConverter = scope.i(DensityConverter::class, null, null) as DensityConverter,
            videoItemFactory = scope.i(VideoItemViewModelFactory::class, null, null) as VideoItemViewModelFactory,
            uiScheduler = scope.i(Scheduler::class, to0.b_2.b("uiScheduler"), null) as Scheduler,
        )
}
