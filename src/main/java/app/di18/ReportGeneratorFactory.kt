package app.di18

import app.di10.AnalyticsComponent
import app.hero.TallelinBridge
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Gives back the AnalyticsComponent made by createCallbacks on a new TallelinBridge, not the
 * bridge itself, so callers never hold the bridge.
 */
internal object ReportGeneratorFactory : Lambda<AnalyticsComponent>(2), Function2<Scope, ParametersHolder, AnalyticsComponent> {
    override fun invoke(scope: Scope, params: ParametersHolder): AnalyticsComponent =
        TallelinBridge(
            tallelinMetadataProvider = scope.get(),
            newsConfiguration = scope.get(),
            newsTracker = scope.get(),
        ).createCallbacks()
}
