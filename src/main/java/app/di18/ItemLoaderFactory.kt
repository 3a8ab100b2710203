/*
 * Builds a MenuTracker by resolving its bottom-navigation tracker, user-popup-window tracker and
 * general tracker from the Koin scope, each matched by its constructor parameter type.
 */
package app.di18

import app.tracking3.MenuTracker
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ItemLoaderFactory : Lambda<MenuTracker>(2), Function2<Scope, ParametersHolder, MenuTracker> {
    override fun invoke(scope: Scope, params: ParametersHolder): MenuTracker =
        MenuTracker(
            bottomNavigationTracker = scope.get(),
            userPopupWindowTracker = scope.get(),
            tracker = scope.get(),
        )
}
