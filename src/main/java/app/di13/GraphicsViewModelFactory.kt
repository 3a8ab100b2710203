package app.di13

import ch.blick.news.seldato.ui.graphics.GraphicsPresenter
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.resources.ResourceProvider

/**
 * The graphics presenter needs the "uiScheduler" qualifier registered elsewhere, or resolving it
 * fails.
 */
object GraphicsViewModelFactory : Function2<Scope, so0.a_2, GraphicsPresenter> {
    override fun invoke(
        scope: Scope,
        params: so0.a_2,
    ): GraphicsPresenter {
        return GraphicsPresenter(
            scope.get<ResourceProvider>(),
            scope.get(named("uiScheduler")),
        )
    }
}
