package app.di13

import app.di.ResourceViewModelFactory
import app.resources.ResourceProvider
import gl0.u_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory for [ResourceViewModelFactory]. */
object PushSchedulerFactory : Function2<Scope, ParametersHolder, ResourceViewModelFactory> {
    /**
     * Uses the scheduler qualified as "uiScheduler", not the computation or io ones, alongside the
     * ResourceProvider.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResourceViewModelFactory =
        ResourceViewModelFactory(
            resourceProvider = scope.get(ResourceProvider::class, null, null) as ResourceProvider,
            scheduler = scope.get(u_2::class, org.koin.core.qualifier.QualifierKt.named("uiScheduler"), null) as u_2,
        )
}
