/*
 * Koin definition that builds a ControlsViewModel from the scope's TimeFormatter and the scheduler
 * bound under the uiScheduler qualifier.
 */
package app.di13

import ch.blick.news.seldato.ui.controls.ControlsViewModel
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import timeformat.TimeFormatter

internal object ControlsViewModelFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ControlsViewModel> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): ControlsViewModel {
        // Arguments are positional, so their order must match the constructor, and the qualified
        // lookup takes its type from the second parameter.
        return ControlsViewModel(
            scope.get<TimeFormatter>(),
            scope.get(named("uiScheduler")),
        )
    }
}
