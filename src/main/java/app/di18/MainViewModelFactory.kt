/*
 * Koin definition that builds a MenuViewModel from thirteen constructor dependencies, all taken
 * from the scope passed to invoke, with nothing read from the definition parameters.
 */
package app.di18

import app.menu2.MenuViewModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object MainViewModelFactory : Lambda<MenuViewModel>(2), Function2<Scope, ParametersHolder, MenuViewModel> {
    /**
     * Two arguments are schedulers fetched under the qualifiers "computationScheduler" and
     * "uiScheduler"; the other eleven resolve by type alone, and any missing binding makes the
     * lookup throw before the view model exists.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MenuViewModel =
        MenuViewModel(
            bottomNavigationItemPathProvider = scope.get(),
            computationScheduler = scope.get(named("computationScheduler")),
            configuration = scope.get(),
            menuMetadataProvider = scope.get(),
            menuItemViewModelFactory = scope.get(),
            menuTracker = scope.get(),
            navigationController = scope.get(),
            skeletonRepository = scope.get(),
            uiScheduler = scope.get(named("uiScheduler")),
            userRepository = scope.get(),
            userToolbarIconLayoutMapper = scope.get(),
            weatherLayoutMapper = scope.get(),
            weatherRepository = scope.get(),
        )
}
