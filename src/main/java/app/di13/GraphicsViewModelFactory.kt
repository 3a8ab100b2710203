/*
 * Koin definition that builds a GraphicsPresenter from the scope's ResourceProvider and the
 * scheduler registered under the uiScheduler qualifier.
 */
package app.di13

import ch.blick.news.seldato.ui.graphics.GraphicsPresenter
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.resources.ResourceProvider

internal object GraphicsViewModelFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, GraphicsPresenter> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): GraphicsPresenter {
        // The untyped named lookup takes its type from the presenter's second constructor
        // parameter, so the order of these two arguments matters.
        return GraphicsPresenter(
            scope.get<ResourceProvider>(),
            scope.get(named("uiScheduler")),
        )
    }
}
