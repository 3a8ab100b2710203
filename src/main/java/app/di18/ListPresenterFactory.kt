/*
 * Koin definition that builds a MenuItemViewModelFactory from a resources provider and a
 * scheduler, both taken from the scope.
 */
package app.di18

import app.menu.MenuItemViewModelFactory
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ListPresenterFactory : Lambda<MenuItemViewModelFactory>(2), Function2<Scope, ParametersHolder, MenuItemViewModelFactory> {
    /**
     * The scheduler is fetched under the qualifier "uiScheduler", so an unqualified scheduler
     * binding of the same type would not satisfy it.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MenuItemViewModelFactory =
        MenuItemViewModelFactory(
            resourcesProvider = scope.get(),
            uiScheduler = scope.get(named("uiScheduler")),
        )
}
