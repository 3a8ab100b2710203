package app.di13

import app.di.ResourceViewModelFactory
import app.resources.ResourceProvider
import io.reactivex.rxjava3.core.Scheduler
import so0.a_2
import vo0.c_2

/** Factory for [ResourceViewModelFactory]. */
object PushSchedulerFactory : Function2<c_2, a_2, ResourceViewModelFactory> {
    /**
     * Uses the scheduler qualified as "uiScheduler", not the computation or io ones, alongside the
     * ResourceProvider.
     */
    override fun invoke(scope: c_2, parameters: a_2): ResourceViewModelFactory =
        ResourceViewModelFactory(
            resourceProvider = scope.i(ResourceProvider::class, null, null) as ResourceProvider,
            scheduler = scope.i(Scheduler::class, to0.b_2.b("uiScheduler"), null) as Scheduler,
        )
}
