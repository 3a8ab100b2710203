/*
 * Koin definition that builds a VideoErrorPresenter from the scope's ResourceProvider and the
 * scheduler registered under the uiScheduler qualifier.
 */
package app.di13

import ch.blick.news.seldato.ui.error.VideoErrorPresenter
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.resources.ResourceProvider

internal object ErrorViewModelFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, VideoErrorPresenter> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): VideoErrorPresenter {
        // The untyped named lookup takes its type from the presenter's second constructor
        // parameter, so the order of these two arguments matters.
        return VideoErrorPresenter(
            scope.get<ResourceProvider>(),
            scope.get(named("uiScheduler")),
        )
    }
}
