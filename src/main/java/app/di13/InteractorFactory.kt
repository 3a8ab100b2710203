/*
 * Koin definition that builds a VideoDurationLabelFactory from the scope's ResourceProvider and
 * DurationFormatter, and resolves both again on each call.
 */
package app.di13

import app.format.DurationFormatter
import player.ui.config.VideoDurationLabelFactory
import org.koin.core.scope.Scope
import app.resources.ResourceProvider

object InteractorFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, VideoDurationLabelFactory> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): VideoDurationLabelFactory {
        return VideoDurationLabelFactory(scope.get<ResourceProvider>(), scope.get<DurationFormatter>())
    }
}
