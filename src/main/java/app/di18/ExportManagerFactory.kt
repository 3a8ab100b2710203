package app.di18

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import ui.userpopup.UserPopupDataProvider
import org.koin.core.scope.Scope

/**
 * Builds a UserPopupDataProvider from four scope lookups, so the user session and subscription
 * repository must be resolvable here.
 */
internal object ExportManagerFactory : Lambda<UserPopupDataProvider>(2), Function2<Scope, ParametersHolder, UserPopupDataProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserPopupDataProvider =
        UserPopupDataProvider(
            appComponents = scope.get(),
            resourceProvider = scope.get(),
            subscriptionRepository = scope.get(),
            userSession = scope.get(),
        )
}
