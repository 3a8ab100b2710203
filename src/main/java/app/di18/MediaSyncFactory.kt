/*
 * Builds a SeldaToPlayerTracker, imported here under the alias TvPlayerTracker, from the scheduler
 * qualified "computationScheduler" and a video tracker resolved by type from the scope.
 */
package app.di18

import app.analytics4.SeldaToPlayerTracker as TvPlayerTracker
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object MediaSyncFactory : Lambda<TvPlayerTracker>(2), Function2<Scope, ParametersHolder, TvPlayerTracker> {
    override fun invoke(scope: Scope, params: ParametersHolder): TvPlayerTracker =
        TvPlayerTracker(
            computationScheduler = scope.get(named("computationScheduler")),
            videoTracker = scope.get(),
        )
}
