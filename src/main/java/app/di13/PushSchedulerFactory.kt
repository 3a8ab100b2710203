/*
 * Builds a ResourceViewModelFactory from the scope's ResourceProvider and the scheduler qualified
 * "uiScheduler"; the definition parameters are not used.
 */
package app.di13

import app.di.ResourceViewModelFactory
import app.resources.ResourceProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import io.reactivex.rxjava3.core.Scheduler

/** Factory for [ResourceViewModelFactory]. */
object PushSchedulerFactory : Function2<Scope, ParametersHolder, ResourceViewModelFactory> {
    /**
     * Without the named qualifier, the Scheduler lookup would go to an unqualified Scheduler
     * definition instead of the UI one.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResourceViewModelFactory =
        ResourceViewModelFactory(
            resourcesProvider = scope.get(ResourceProvider::class, null, null) as ResourceProvider,
            uiScheduler = scope.get(Scheduler::class, org.koin.core.qualifier.named("uiScheduler"), null) as Scheduler,
        )
}
