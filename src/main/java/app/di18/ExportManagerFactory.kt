/*
 * Assembles a UserPopupDataProvider from four dependencies, namely configuration, resources
 * provider, subscription repository and user repository, each looked up by type in the given Koin
 * scope on every invocation.
 */
package app.di18

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import ui.userpopup.UserPopupDataProvider
import org.koin.core.scope.Scope

internal object ExportManagerFactory : Lambda<UserPopupDataProvider>(2), Function2<Scope, ParametersHolder, UserPopupDataProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserPopupDataProvider =
        UserPopupDataProvider(
            configuration = scope.get(),
            resourcesProvider = scope.get(),
            subscriptionRepository = scope.get(),
            userRepository = scope.get(),
        )
}
