/*
 * Koin definition that returns a new AnalyticsEventListener on each call and uses neither the
 * scope nor the passed parameters.
 */
package app.di13

import org.koin.core.scope.Scope
import player.AnalyticsEventListener

object AnalyticsFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, AnalyticsEventListener> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): AnalyticsEventListener {
        return AnalyticsEventListener()
    }
}
