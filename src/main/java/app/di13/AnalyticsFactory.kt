package app.di13

import org.koin.core.scope.Scope
import player.AnalyticsEventListener

/**
 * Takes no dependencies and ignores the parameters; every resolve yields a new listener.
 */
object AnalyticsFactory : Function2<Scope, so0.a_2, AnalyticsEventListener> {
    override fun invoke(
        scope: Scope,
        params: so0.a_2,
    ): AnalyticsEventListener {
        return AnalyticsEventListener()
    }
}
